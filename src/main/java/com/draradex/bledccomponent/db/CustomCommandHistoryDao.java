/*
 * Queries and deletes CustomCommandHistory rows by collector SN and user id through BaseDao's
 * column helpers. The column strings match the entity's field names, which ORMLite uses as column
 * names by default, so renaming a field means changing these strings too.
 */
package com.draradex.bledccomponent.db;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public class CustomCommandHistoryDao extends BaseDao<CustomCommandHistory, Integer> {


    public CustomCommandHistoryDao(Context context, Class<CustomCommandHistory> clazz) {
        super(context, clazz);
    }

    public void deleteByCollectorSn(@NonNull String collectorSn) {
        deleteWhere("collectorSn", collectorSn);
    }

    public List<CustomCommandHistory> queryByCollectorSn(@NonNull String collectorSn) {
        return queryByColumn("collectorSn", collectorSn);
    }

    public List<CustomCommandHistory> queryByCollectorSnAndUserId(@NonNull String collectorSn, @NonNull String userId) {
        return queryByTwoColumns("collectorSn", collectorSn, "userId", userId);
    }

}
