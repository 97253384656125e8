package com.ixsara.besthouse.activities.abouthome.event;

/**
 * Posted on the EventBus when a report's history changed (e.g. a follow-up was added), so an open
 * report detail reloads it.
 */
public class RefreshPreparationDetailEvent {
}
