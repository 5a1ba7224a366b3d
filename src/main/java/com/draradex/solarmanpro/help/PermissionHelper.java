package com.draradex.solarmanpro.help;

import android.text.TextUtils;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in user's permissions: the codes their role grants in their own business (inner), and
 * on a plant another business shares (outer), the codes of the roles they hold there.
 */
public class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();
    private final Set<String> innerPermissions = new HashSet<>();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** The codes the user's role grants, comma-separated, as sign-in gives them. */
    public void setInnerPermissions(String codes) {
        innerPermissions.clear();
        if (!TextUtils.isEmpty(codes)) {
            innerPermissions.addAll(Arrays.asList(codes.split(",")));
        }
    }

    /** An empty code asks for nothing and is always held. */
    public boolean checkIsHasInnerPermission(String code) {
        return TextUtils.isEmpty(code) || innerPermissions.contains(code);
    }

    /**
     * On the user's own plant (no relation, or an inner one) the inner code decides; on a shared
     * plant a role held there must carry the outer code ("OUT_FORBID": nothing may).
     */
    public boolean checkIsHasInnerAndOuterPermission(String innerCode, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList, String outerCode) {
        if (relationEntity == null || !relationEntity.isOuter()) {
            return checkIsHasInnerPermission(innerCode);
        }
        if (roleCodeList != null) {
            for (RoleCodeItemEntity role : roleCodeList) {
                if (role != null && outerCode.equals(role.getRoleCode())) {
                    return true;
                }
            }
        }
        return false;
    }
}
