/*
 * Shows one plant in a plain screen: the title comes from the plantName extra, and a
 * PlantRelationFragment fills the content area. The extras are read once in onCreate and kept in
 * fields that the getters hand out. startFrom supplies only plantId and plantName, so
 * relationEntity and roleCodeList are null unless another starter adds them.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.fragment.PlantRelationFragment;

import java.util.List;

import com.renneto.util.AppUtil;

/**
 * A plant (a system): its name, and the users, businesses and members related to it. The user's
 * relation to the plant and roles on it come with the extras, if any.
 */
public class PlantMainNewActivity extends AbstractAppCompatActivity {
    private String plantId;
    private String plantName;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private PlantRelationFragment relationFragment;

    public static void startFrom(Activity activity, String plantId, String plantName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        AppUtil.startActivity_(activity, PlantMainNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solarmanpro_plain_activity);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all every field stays null, and the title then shows empty text.
        if (bundle != null) {
            // When extras exist but a key is missing, the two strings fall back to empty rather
            // than null.
            plantId = bundle.getString("plantId", "");
            plantName = bundle.getString("plantName", "");
            relationEntity = bundle.getParcelable("relationEntity");
            roleCodeList = bundle.getParcelableArrayList("roleCodeList");
        }
        ((TextView) findViewById(R.id.tvPlainTitle)).setText(plantName);
        findViewById(R.id.btnPlainBack).setOnClickListener(v -> onBackKey());
        // After recreation the fragment manager restores the earlier fragment into the container.
        // Looking it up first and adding one only when none is found avoids stacking a second
        // copy.
        relationFragment = (PlantRelationFragment) getSupportFragmentManager().findFragmentById(R.id.flPlainContent);
        if (relationFragment == null) {
            relationFragment = new PlantRelationFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.flPlainContent, relationFragment).commit();
        }
    }

    /** Each time the plant is shown again its relations are loaded again. */
    @Override
    protected void onResume() {
        super.onResume();
        // relationFragment is always assigned in onCreate, which runs before onResume, so it is
        // not null here.
        relationFragment.onUpdate();
    }

    public String getPlantId() {
        return plantId;
    }

    public RelationEntity getRelationEntity() {
        return relationEntity;
    }

    public List<RoleCodeItemEntity> getRoleCodeList() {
        return roleCodeList;
    }
}
