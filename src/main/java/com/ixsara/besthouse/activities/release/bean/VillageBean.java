package com.ixsara.besthouse.activities.release.bean;

/**
 * One village of the village picker's lists (VillageData.hot / list, housingList endpoint). No
 * landed screen reads its fields yet, so it carries none.
 */
public class VillageBean {
}
