package com.ixsara.besthouse.model;

/**
 * A message of the app's own custom kind that is not shown as a chat row (the conversation list
 * skips these). MessageFactory turns every custom element into a house card, so none is built
 * today.
 */
public abstract class CustomMessage extends Message {
}
