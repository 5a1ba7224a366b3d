/*
 * Gates the plant list on "A/A/A1" and maps a plant's grid type to the ordered codes of the cards
 * its detail page shows.
 */
package com.draradex.solarmanpro.help;

/**
 * Plants: who may see them, and which detail cards a plant of a grid type shows.
 */
public class PlantHelper {

    public static boolean checkIsHasPermission2PlantListPage() {
        return PermissionHelper.getInstance().checkIsHasInnerPermission("A/A/A1");
    }

    /**
     * Card codes, top to bottom: 1 summary, 14 weather, 6 flow, 3 production, 2 production history,
     * 4 planned production; grid-tied plants add 8 grid, self-use ones 7 load and 11 self-use history,
     * storage ones 9 battery and 12 storage history; 10 savings and 5 orders close the list. An
     * unknown grid type gives none.
     */
    public static int[] parsePlantDetailViewByGridType(String gridType) {
        // Matching is exact and case-sensitive, so "grid" or a null type returns null and callers
        // must handle a missing list.
        if ("GRID".equals(gridType)) {
            return new int[]{1, 14, 6, 3, 2, 4, 8, 10, 5};
        } else if ("SELF_USE".equals(gridType)) {
            // Each richer type keeps every card of the one before. GRID has 9 codes, SELF_USE 11
            // and STORAGE 12, and all three end with 10, 5.
            return new int[]{1, 14, 6, 3, 2, 4, 7, 8, 11, 10, 5};
        } else if ("STORAGE".equals(gridType)) {
            return new int[]{1, 14, 6, 3, 2, 4, 7, 8, 9, 12, 10, 5};
        }
        return null;
    }
}
