/*
 * Customises a spreadsheet batch import of position records by overriding callbacks of
 * HRBatchImportPlugin. It fills defaults such as role type, short name, parent role, status,
 * company and establishment dates, and checks permissions, text lengths, enable states, job grade
 * and level ranges, and the parent chain of each row. Problems go to the ImportLogger against the
 * row's Excel index rather than being thrown, so one row can collect several messages. The orgIds
 * list is loaded once per plugin instance for the current user and is shared by the permission
 * checks. wrapOriginalJson and validateBaseDataRef work on the typed text, while the validate*
 * methods work on resolved DynamicObject rows.
 */
package kd.hr.haos.formplugin.web.position.impt;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.hr.haos.business.service.WorkRoleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.business.servicehelper.HRPermissionServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.imp.EntityRowData;
import kd.hr.hbp.formplugin.web.imp.HRBatchImportPlugin;
import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;

import org.apache.commons.lang3.BooleanUtils;

public class HRPositionBatchImportPlugin extends HRBatchImportPlugin {
    private static final String PARENT_ROLE = "parentrole";
    private static final String ROLE_NAME = "rolename"; // 角色名称
    /**
     * Id that queryDefaultRoleType looks up in hbss_roletype when a 'new' row has no role type.
     */
    private static final String DEFAULT_ROLE_TYPE = "1020";
    private static final String EFFDT = "effdt";
    private static final String ESTABLISHMENTDATE = "establishmentdate";
    /**
     * isRing returns true once it reaches this depth, so a parent chain longer than 20 steps gets
     * the same message as a real loop.
     */
    private static final int MAX_TIMES = 20; // 子父级判断递归次数
    /**
     * Sentinel -1 with three uses: the starting value in validateIndex, the index written for
     * over-long typed values in afterCreateDynamicObjectProcess, and the 'seq' that getSeq returns
     * when no name matches.
     */
    private static final int NOTFOUND = -1;
    /**
     * Built once when the plugin is created, from a remote hbss call that takes the current user
     * id. ImmutableList.copyOf rejects a null collection or null elements, so creation fails if
     * the service returns them. Each permission check scans this list linearly with noneMatch.
     */
    private List<Long> orgIds = ImmutableList.copyOf((Collection) HRMServiceHelper.invokeHRMPService("hbss", "IHBSSService", "getAllOrgListFromPermFiles", new Object[]{RequestContext.get().getUserId()}));

    /**
     * Fills derived values on each resolved row: a default role type for new rows, the short name
     * from the name, and the parent role from the parent position's role. It then calls
     * setParentRole for the override modes.
     */
    @Override
    public void setDynamicObjectValuesAfterPropsFilled(List<DynamicObject> rowDynamicObjectList, Integer excelLineIndex, ImportLogger importLogger, String optionCode, EntityRowData rowData) {
        for (DynamicObject rowDynamicObject : rowDynamicObjectList) {
            // Only the 'new' option code gets the default. The override modes take the role type
            // from the existing workrole in setParentRole instead.
            DynamicObject roleType = rowDynamicObject.getDynamicObject("roletype");
            // 新增时角色类别为空则带出默认角色类别
            if (roleType == null && rowData.getOptionCode().equals("new")) {
                rowDynamicObject.set("roletype", queryDefaultRoleType());
            }
            // 简称默认带出名称
            if (HRObjectUtils.isEmpty(rowDynamicObject.get("simplename"))) {
                // Copies name even when it is empty, so simplename can stay empty.
                // validateSimplename then checks only its length.
                rowDynamicObject.set("simplename", rowDynamicObject.get("name"));
            }
            // 当上级角色信息为空，且上级岗位不为空时，行政汇报上级角色取上级岗位对应的角色
            if (HRObjectUtils.isEmpty(rowDynamicObject.get(PARENT_ROLE)) && !HRObjectUtils.isEmpty(rowDynamicObject.get("parent"))) {
                long positionId = rowDynamicObject.getDynamicObject("parent").getLong("id");
                // 获取岗位对应的角色id
                Long roleId = WorkRoleServiceHelper.getRoleIdByPositionId(positionId);
                // Two lookups: position id to role id, then role id to the role object that
                // becomes parentrole.
                rowDynamicObject.set(PARENT_ROLE, WorkRoleServiceHelper.getRoleByRoleId(roleId));
            }
            // Runs for every row. It only acts in the override modes and only fills fields that
            // are still empty, so a parentrole set just above is kept.
            setParentRole(rowData, rowDynamicObject);
        }
    }

    /**
     * In the 'override' and 'overridenew' modes, fills role type, role description and parent role
     * from the position's existing workrole when the import left them empty.
     */
    private void setParentRole(EntityRowData rowData, DynamicObject rowDynamicObject) {
        if ((rowData.getOptionCode().equals("override")||rowData.getOptionCode().equals("overridenew"))) {
            if (rowDynamicObject.get("roletype") == null) {
                rowDynamicObject.set("roletype", rowDynamicObject.get("workrole.roletype"));
            }
            if (HRStringUtils.isEmpty(rowDynamicObject.getString("roledescription"))) {
                rowDynamicObject.set("roledescription", rowDynamicObject.get("workrole.description"));  // 角色描述
            }
            if (HRObjectUtils.isEmpty(rowDynamicObject.get(PARENT_ROLE))) { // 上级角色
                // Finds hbss_reportingrelation rows whose role is this position's workrole and
                // whose enable is not '0'. They are sorted by enabledate descending, so the first
                // result's parent is the most recently enabled reporting parent.
                HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_reportingrelation");
                QFilter idFilter = new QFilter("role", QCP.equals, rowDynamicObject.get("workrole.id"));
                QFilter enableFilter = new QFilter("enable", QCP.not_equals, "0");
                // 根据角色id过滤出汇报对象id
                DynamicObject[] workRoleObj = serviceHelper.query("parent.id", new QFilter[]{idFilter, enableFilter}, "enabledate desc");
                // With no matching relation, parentrole stays empty and no message is logged.
                if (workRoleObj != null && workRoleObj.length > 0) {
                    rowDynamicObject.set(PARENT_ROLE, workRoleObj[0].get("parent"));
                }
            }
        }
    }

    //获取岗位所在行政组织id
    private long getAdminOrgIdByPositionId(Long positionId) {
        // Returns 0 when no haos_position row has this id. validateParentPositionPermission treats
        // 0 as a reason to skip its check.
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("haos_position");
        QFilter orgFilter = new QFilter("id", QCP.equals, positionId);
        DynamicObject adminOrg = serviceHelper.queryOne("adminorg.id", orgFilter);
        if (adminOrg != null) {
            return adminOrg.getLong("adminorg.id");
        }
        return 0L;
    }

    /**
     * Runs the per-row validators one after another. A validator that returns early skips only its
     * own remaining checks, so one row can collect messages from all of them. Some validators also
     * write values, such as rolename, company, establishmentdate, effdt and the job grade and
     * level ids.
     */
    @Override
    protected void validateDynamicObject(List<DynamicObject> rowDynamicObjectList, String entityId, Integer rowIndex, ImportLogger importLogger, String optionCode, EntityRowData rowData) {
        for (DynamicObject rowDynamicObject : rowDynamicObjectList) {
            validatePermission(rowDynamicObject, rowIndex, importLogger, rowData);
            validateInputLength(rowDynamicObject, rowIndex, importLogger);
            validateStatus(rowDynamicObject, rowIndex, importLogger, rowData);
            validateEstablishmentDate(rowDynamicObject, rowIndex, importLogger);
            validateJobInfo(rowDynamicObject, rowIndex, importLogger, rowData);

            validateParent(rowDynamicObject, rowIndex, importLogger, rowData);
        }
    }

    /**
     * Each enable check first requires the field to be present in the typed row JSON
     * (entityJsonMap). References that were derived rather than typed, such as a parentrole filled
     * from the parent position, are therefore not checked here.
     */
    private void validateStatus(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, EntityRowData rowData) {
        Map<String, Object> entityJsonMap = rowData.getEntityJson();
        // 校验上级岗位状态
        DynamicObject parentPosition = rowDynamicObject.getDynamicObject("parent");
        if (parentPosition != null && !HRObjectUtils.isEmpty(entityJsonMap.get("parent"))) {
            // The parent position is checked only for '0' (disabled). A parent with enable '2'
            // passes this check.
            if ("0".equals(parentPosition.getString("enable"))) {
                String msg = String.format(ResManager.loadKDString("【上级岗位】{%s}已禁用；", "HRPositionBatchImportPlugin_29", "hrmp-haos-formplugin"), parentPosition.getString("name"));
                importLogger.log(row, msg);
            }
        }
        // 校验行政汇报上级角色状态
        DynamicObject parentWorkRole = rowDynamicObject.getDynamicObject(PARENT_ROLE);
        if (parentWorkRole != null && !HRObjectUtils.isEmpty(entityJsonMap.get(PARENT_ROLE))) {
            String msg = null;
            if ("0".equals(parentWorkRole.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【行政汇报上级角色】{%s}已禁用；", "HRPositionBatchImportPlugin_0", "hrmp-haos-formplugin"), parentWorkRole.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(parentWorkRole.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【行政汇报上级角色】{%s}未启用；", "HRPositionBatchImportPlugin_39", "hrmp-haos-formplugin"), parentWorkRole.getString("name"));
                importLogger.log(row, msg);
            }
        }
        // The job-related references follow the same pattern below. validateJobHRBU logs only the
        // '2' (not enabled) state.
        validateJobHRBU(rowDynamicObject, row, importLogger, entityJsonMap);
        validateJobSCM(rowDynamicObject, row, importLogger, entityJsonMap);
        validateRoleType(rowDynamicObject, row, importLogger, entityJsonMap);
        validateJob(rowDynamicObject, row, importLogger, entityJsonMap);
        validateHighJobLevel(rowDynamicObject, row, importLogger, entityJsonMap);
        validateLowJobLevel(rowDynamicObject, row, importLogger, entityJsonMap);
        validateHighJobGrade(rowDynamicObject, row, importLogger, entityJsonMap);
        validateLowJobGrade(rowDynamicObject, row, importLogger, entityJsonMap);
    }

    private void validateJobHRBU(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验HR业务单元
        DynamicObject jobhrbuDy = rowDynamicObject.getDynamicObject("jobhrbu");
        if (jobhrbuDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("jobhrbu"))) {
            String msg = null;
            if ("2".equals(jobhrbuDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【HR业务单元】{%s}未启用；", "HRPositionBatchImportPlugin_48", "hrmp-haos-formplugin"), jobhrbuDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    /**
     * Shared by validateJobSCM through validateLowJobGrade: skip when the reference is null or was
     * not typed, log the disabled message for enable '0' and the not-enabled message for '2', and
     * accept any other value such as '1'.
     */
    private void validateJobSCM(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验职位体系方案
        DynamicObject jobscmDy = rowDynamicObject.getDynamicObject("jobscm");
        if (jobscmDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("jobscm"))) {
            String msg = null;
            if ("0".equals(jobscmDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【职位体系方案】{%s}已禁用；", "HRPositionBatchImportPlugin_31", "hrmp-haos-formplugin"), jobscmDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(jobscmDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【职位体系方案】{%s}未启用；", "HRPositionBatchImportPlugin_40", "hrmp-haos-formplugin"), jobscmDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    private void validateRoleType(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验角色类别
        DynamicObject roletypeDy = rowDynamicObject.getDynamicObject("roletype");
        if (roletypeDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("roletype"))) {
            String msg = null;
            if ("0".equals(roletypeDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【角色类别】{%s}已禁用；", "HRPositionBatchImportPlugin_32", "hrmp-haos-formplugin"), roletypeDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(roletypeDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【角色类别】{%s}未启用；", "HRPositionBatchImportPlugin_41", "hrmp-haos-formplugin"), roletypeDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    private void validateJob(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验职位
        DynamicObject jobDy = rowDynamicObject.getDynamicObject("job");
        if (jobDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("job"))) {
            String msg = null;
            if ("0".equals(jobDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【职位】{%s}已禁用；", "HRPositionBatchImportPlugin_33", "hrmp-haos-formplugin"), jobDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(jobDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【职位】{%s}未启用；", "HRPositionBatchImportPlugin_42", "hrmp-haos-formplugin"), jobDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    private void validateHighJobLevel(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验最高职级
        DynamicObject highjoblevelDy = rowDynamicObject.getDynamicObject("highjoblevel");
        if (highjoblevelDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("highjoblevel"))) {
            String msg = null;
            if ("0".equals(highjoblevelDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最高职级】{%s}已禁用；", "HRPositionBatchImportPlugin_34", "hrmp-haos-formplugin"), highjoblevelDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(highjoblevelDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最高职级】{%s}未启用；", "HRPositionBatchImportPlugin_43", "hrmp-haos-formplugin"), highjoblevelDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    private void validateLowJobLevel(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验最低职级
        DynamicObject lowjoblevelDy = rowDynamicObject.getDynamicObject("lowjoblevel");
        if (lowjoblevelDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("lowjoblevel"))) {
            String msg = null;
            if ("0".equals(lowjoblevelDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最低职级】{%s}已禁用；", "HRPositionBatchImportPlugin_35", "hrmp-haos-formplugin"), lowjoblevelDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(lowjoblevelDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最低职级】{%s}未启用；", "HRPositionBatchImportPlugin_44", "hrmp-haos-formplugin"), lowjoblevelDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    private void validateHighJobGrade(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验最高职等
        DynamicObject highjobgradeDy = rowDynamicObject.getDynamicObject("highjobgrade");
        if (highjobgradeDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("highjobgrade"))) {
            String msg = null;
            if ("0".equals(highjobgradeDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最高职等】{%s}已禁用；", "HRPositionBatchImportPlugin_36", "hrmp-haos-formplugin"), highjobgradeDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(highjobgradeDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最高职等】{%s}未启用；", "HRPositionBatchImportPlugin_45", "hrmp-haos-formplugin"), highjobgradeDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    private void validateLowJobGrade(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验最低职等
        DynamicObject lowjobgradeDy = rowDynamicObject.getDynamicObject("lowjobgrade");
        if (lowjobgradeDy != null && !HRObjectUtils.isEmpty(entityJsonMap.get("lowjobgrade"))) {
            String msg = null;
            if ("0".equals(lowjobgradeDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最低职等】{%s}已禁用；", "HRPositionBatchImportPlugin_37", "hrmp-haos-formplugin"), lowjobgradeDy.getString("name"));
                importLogger.log(row, msg);
            } else if ("2".equals(lowjobgradeDy.getString("enable"))) {
                msg = String.format(ResManager.loadKDString("【最低职等】{%s}未启用；", "HRPositionBatchImportPlugin_46", "hrmp-haos-formplugin"), lowjobgradeDy.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    /**
     * Lengths are String.length() values, UTF-16 code units, and each limit is inclusive. For
     * example, a 50-character name passes and a 51-character name is logged.
     */
    private void validateInputLength(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger) {
        String name = rowDynamicObject.getString("name");
        if (name != null && name.length() > 50) {
            importLogger.log(row, ResManager.loadKDString("【名称】请填写小于50的字数；", "HRPositionBatchImportPlugin_49", "hrmp-haos-formplugin"));
        }

        // Receives name so that an empty role name can be filled from it.
        validateRoleName(rowDynamicObject, row, importLogger, name);

        validateSimplename(rowDynamicObject, row, importLogger);

        validateIndex(rowDynamicObject, row, importLogger);

        String description = rowDynamicObject.getString("description");
        if (description != null && description.length() > 255) {
            importLogger.log(row, ResManager.loadKDString("【描述】请填写小于255的字数；", "HRPositionBatchImportPlugin_6", "hrmp-haos-formplugin"));
        }

        String roleDescription = rowDynamicObject.getString("roledescription");
        if (roleDescription != null && roleDescription.length() > 255) {
            importLogger.log(row, ResManager.loadKDString("【角色描述】请填写小于255的字数；", "HRPositionBatchImportPlugin_47", "hrmp-haos-formplugin"));
        }
    }

    /**
     * Fills an empty rolename from the position name instead of logging. Only a non-empty typed
     * role name longer than 100 is reported, so a copied name is never checked against this limit.
     */
    private void validateRoleName(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, String name) {
        String roleName = rowDynamicObject.getString(ROLE_NAME);
        if (HRStringUtils.isEmpty(roleName)) {
            rowDynamicObject.set(ROLE_NAME, name);
        } else {
            if (roleName != null && roleName.length() > 100) {
                importLogger.log(row, ResManager.loadKDString("【角色名称】请填写小于100的字数；", "HRPositionBatchImportPlugin_2", "hrmp-haos-formplugin"));
            }
        }
    }

    /**
     * simplename and number share the inclusive 50-character limit. A simplename copied from name
     * was already measured as name.
     */
    private void validateSimplename(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger) {
        String simplename = rowDynamicObject.getString("simplename");
        if (simplename != null && simplename.length() > 50) {
            importLogger.log(row, ResManager.loadKDString("【简称】请填写小于50的字数；", "HRPositionBatchImportPlugin_3", "hrmp-haos-formplugin"));
        }

        String number = rowDynamicObject.getString("number");
        if (number != null && number.length() > 50) {
            importLogger.log(row, ResManager.loadKDString("【编码】请填写小于50的字数；", "HRPositionBatchImportPlugin_4", "hrmp-haos-formplugin"));
        }
    }

    /**
     * Starts from NOTFOUND, but each path that continues past the try either uses the parsed value
     * or has returned.
     */
    private void validateIndex(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger) {
        int index = NOTFOUND;
        try {
            index = rowDynamicObject.getInt("index");
        } catch (Exception e) {
            importLogger.log(row, ResManager.loadKDString("【排序号】请填写0-999之间的数字；", "HRPositionBatchImportPlugin_5", "hrmp-haos-formplugin"));
            return;
        }

        // 0 is treated as 999, which is inside the range, so 0 passes. A failed getInt has logged
        // the message once and returned above.
        if (index == 0) {
            index = 999;
        }
        // For example, 1000 or -5 are logged, while 1 and 999 pass. The -1 that
        // afterCreateDynamicObjectProcess writes for over-long typed input is also reported with
        // this message.
        if (index > 999 || index < 0) {
            importLogger.log(row, ResManager.loadKDString("【排序号】请填写0-999之间的数字；", "HRPositionBatchImportPlugin_5", "hrmp-haos-formplugin"));
        }
    }


    /**
     * For a row matched to an existing record, only status 'A' may be updated, and any other
     * status logs one message. A null object means no record matched, and nothing is checked.
     */
    @Override
    protected void validateExistDynamicObject(DynamicObject rowDynamicObject, String entityId, EntityRowData rowData, ImportLogger importLogger) {
        if (!Objects.isNull(rowDynamicObject)) {
            String status = rowDynamicObject.getString("status");
            if (!"A".equals(status)) {
                importLogger.log(rowData.getExcelLineIndex(), ResManager.loadKDString("只能更新暂存的数据；", "HRPositionBatchImportPlugin_11", "hrmp-haos-formplugin"));
            }

        }
    }

    /**
     * Checks, in turn, the admin org, the parent position's org, the parent role's org and the job
     * HR business unit against the current user's permissions. Each check runs only when its field
     * was typed in the import.
     */
    private void validatePermission(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, EntityRowData rowData) {
        Map<String, Object> entityJsonMap = rowData.getEntityJson();
        // 校验行政组织权限
        DynamicObject adminOrg = rowDynamicObject.getDynamicObject("adminorg");
        if (adminOrg != null && !HRObjectUtils.isEmpty(entityJsonMap.get("adminorg"))) {
            long adminOrgId = adminOrg.getLong("id");
            // The Long elements of orgIds are unboxed and compared with the primitive id, so this
            // is a numeric match rather than a reference comparison.
            if (this.orgIds.stream().noneMatch(e -> e == adminOrgId)) {
                String msg = String.format(ResManager.loadKDString("您没有行政组织【%s】的权限；", "HRPositionBatchImportPlugin_16", "hrmp-haos-formplugin"), adminOrg.getString("name"));
                importLogger.log(row, msg);
            }
        }

        validateParentPositionPermission(rowDynamicObject, row, importLogger,
                entityJsonMap);
        validateParentRolePermission(rowDynamicObject, row, importLogger, entityJsonMap);
        validateJobHRBUPermission(rowDynamicObject, row, importLogger, entityJsonMap);
    }

    /**
     * The parent's admin org is read from haos_position through getAdminOrgIdByPositionId, one
     * query per row that has a typed parent.
     */
    private void validateParentPositionPermission(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验上级岗位权限
        DynamicObject parentPosition = rowDynamicObject.getDynamicObject("parent");
        if (parentPosition != null && !HRObjectUtils.isEmpty(entityJsonMap.get("parent"))) {
            long parentPositionId = parentPosition.getLong("id");
            long parentAdminOrgId = getAdminOrgIdByPositionId(parentPositionId);
            // A parent whose stored org comes back as 0 is accepted without a permission message.
            if (parentAdminOrgId != 0 && this.orgIds.stream().noneMatch(e -> e == parentAdminOrgId)) {
                String msg = String.format(ResManager.loadKDString("您没有该上级岗位【%s】的权限；", "HRPositionBatchImportPlugin_12", "hrmp-haos-formplugin"), parentPosition.getString("name") + "（" + parentPosition.getString("number") + "）");
                importLogger.log(row, msg);
            }
        }
    }


    private void validateParentRolePermission(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验行政汇报上级角色权限
        DynamicObject parentRole = rowDynamicObject.getDynamicObject(PARENT_ROLE);
        if (parentRole != null && !HRObjectUtils.isEmpty(entityJsonMap.get(PARENT_ROLE))) {
            long parentRoleId = parentRole.getLong("id");
            // The org comes from the role service. There is no 0 guard here, so any id not in
            // orgIds logs the message.
            long parentAdminOrgId = WorkRoleServiceHelper.getOrgIdByRoleId(parentRoleId);
            if (this.orgIds.stream().noneMatch(e -> e == parentAdminOrgId)) {
                String msg = String.format(ResManager.loadKDString("您没有该上级角色【%s】的权限；", "HRPositionBatchImportPlugin_13", "hrmp-haos-formplugin"), parentRole.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    /**
     * Uses the permission service instead of orgIds. Full org permission passes outright;
     * otherwise the business unit id must be in the returned set. The service is called again for
     * each row that has a typed jobhrbu.
     */
    private void validateJobHRBUPermission(DynamicObject rowDynamicObject, Integer row, ImportLogger importLogger, Map<String, Object> entityJsonMap) {
        // 校验职位的hr业务单元权限
        DynamicObject jobHrBu = rowDynamicObject.getDynamicObject("jobhrbu");
        if (jobHrBu != null && !HRObjectUtils.isEmpty(entityJsonMap.get("jobhrbu"))) {
            // Passes a fixed code and the haos_position entity, so the permitted orgs are those
            // the service returns for that combination.
            HasPermOrgResult permOrgs = HRPermissionServiceHelper.getPermOrgs("W11R1282DJK", "haos_position");
            boolean hasPermission = permOrgs.hasAllOrgPerm();
            if (!hasPermission && !permOrgs.getHasPermOrgs().contains(jobHrBu.getLong("id"))) {
                String msg = String.format(ResManager.loadKDString("您没有该HR业务单元【%s】的权限；", "HRPositionBatchImportPlugin_14", "hrmp-haos-formplugin"), jobHrBu.getString("name"));
                importLogger.log(row, msg);
            }
        }
    }

    /**
     * Runs once for each row object the base import creates.
     */
    @Override
    public void afterCreateDynamicObjectProcess(String entityId, DynamicObject dynamicObject, EntityRowData rowData, ImportLogger importLogger) {
        // 操作类型为空的情况和 new 的情况 状态默认为C，且默认未启用
        if (HRStringUtils.isEmpty(rowData.getOptionCode()) || "new".equals(rowData.getOptionCode())) {
            // These values replace whatever the file supplied for new rows.
            dynamicObject.set("status", "C");
            dynamicObject.set("enable", "2");
        }
        Map<String, Object> entityJson = rowData.getEntityJson();
        // The typed index is checked as text. More than five characters, such as '123456', sets
        // the stored index to -1, which validateIndex then reports.
        if (entityJson.get("index") != null) {
            String index = String.valueOf(entityJson.get("index"));
            if (index != null && index.length() > 5) {
                dynamicObject.set("index", NOTFOUND);
            }
        }
    }

    /**
     * Loads only the name property of the role type whose id is DEFAULT_ROLE_TYPE. The result is
     * assigned directly to roletype.
     */
    private DynamicObject queryDefaultRoleType() {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_roletype");
        QFilter idFilter = new QFilter("id", QCP.equals, DEFAULT_ROLE_TYPE);
        return serviceHelper.queryOne("name", idFilter);
    }


    @Override
    public boolean configFecthQueenDataMode() {
        return false;
    }

    // 基础资料校验导入的值是否存在
    @Override
    public boolean validateBaseDataRef(List<DynamicObject> dyobjs, String entityId, String baseDataId, Map<String, JSONObject> basedataValues, Map<String, List<EntityRowData>> entityQueenDataMap, Integer execlRow, ImportLogger importLogger) {
        // Adds extra checks for the parent, parentrole and adminorg references. The helpers log
        // their own messages and their boolean results are discarded, so this hook returns true in
        // every case.
        if ("parent".equals(baseDataId)) {
            validateParentPosition(dyobjs, entityId, baseDataId, basedataValues,
                    entityQueenDataMap, execlRow, importLogger);
        }
        if (PARENT_ROLE.equals(baseDataId)) {
            validateParentRole(dyobjs, entityId, baseDataId, basedataValues, entityQueenDataMap, execlRow, importLogger);
        }
        if ("adminorg".equals(baseDataId)) {
            validateAdminOrg(dyobjs, entityId, baseDataId, basedataValues, entityQueenDataMap, execlRow, importLogger);
        }
        return true;
    }

    /**
     * Resolves the typed parent position against database matches in dyobjs and against other rows
     * of the same import through filterEntity. A parent that is itself being imported in this file
     * can therefore be referenced. A parent found only in the file is appended to dyobjs.
     */
    private boolean validateParentPosition(List<DynamicObject> dyobjs, String entityId, String baseDataId, Map<String, JSONObject> basedataValues, Map<String, List<EntityRowData>> entityQueenDataMap, Integer execlRow, ImportLogger importLogger) {
        JSONObject parent = basedataValues.get("parent");
        // importprop names the column the user matched on, 'name' or 'number'. The four flags
        // record which mode applied and whether it found a match.
        String importprop = parent.getString("importprop");
        String parentName = parent.getString("name");
        String parentNumber = parent.getString("number");
        boolean isNumber = false;
        boolean isName = false;
        boolean existNumber = false;
        boolean existName = false;
        if (HRStringUtils.equals(importprop, "name")) {
            // 根据名称校验基础资料是否存在
            if (dyobjs.size() > 1) {
                // Several database positions sharing the typed name are ambiguous, so only the
                // number is accepted.
                importLogger.log(execlRow, ResManager.loadKDString("【上级岗位】请填写上级岗位的编码；", "HRPositionBatchImportPlugin_81", "hrmp-haos-formplugin"));
                return false;
            }
            isName = true;
            List<EntityRowData> parentListByName = filterEntity(entityQueenDataMap, entityId, "name", parentName);
            if (dyobjs.size() > 0) {
                // With one database match, a same-named row in the file still makes the name
                // ambiguous unless it has the same number as the database record. Two or more
                // same-named file rows are always ambiguous.
                if (parentListByName.size() > 1 || (parentListByName.size() > 0 && !HRStringUtils.equals(parentListByName.get(0).getRowDynamicObject().get(entityId).getString("number"), dyobjs.get(0).getString("number")))) {
                    importLogger.log(execlRow, ResManager.loadKDString("【上级岗位】请填写上级岗位的编码；", "HRPositionBatchImportPlugin_81", "hrmp-haos-formplugin"));
                    return false;
                }
                existName = true;
            } else {
                // No database match: exactly one same-named file row becomes the parent and is
                // appended to dyobjs. Several such rows are rejected. None leaves existName false,
                // which leads to the 'does not exist' message at the end.
                if (parentListByName.size() == 1) {
                    existName = true;
                    dyobjs.add(parentListByName.get(0).getRowDynamicObject().get(entityId));
                }
                if (parentListByName.size() > 1) {
                    importLogger.log(execlRow, ResManager.loadKDString("【上级岗位】请填写上级岗位的编码；", "HRPositionBatchImportPlugin_81", "hrmp-haos-formplugin"));
                    return false;
                }
            }

        }
        if (HRStringUtils.equals(importprop, "number")) {
            // 根据编码校验基础资料是否存在
            isNumber = true;
            // In number mode any database match counts. Otherwise exactly one file row with that
            // number is used, and duplicates in the file are rejected.
            if (dyobjs.size() > 0) {
                existNumber = true;
            } else {
                List<EntityRowData> parentListByNumber = filterEntity(entityQueenDataMap, entityId, "number", parentNumber);
                if (parentListByNumber.size() == 1) {
                    existNumber = true;
                    dyobjs.add(parentListByNumber.get(0).getRowDynamicObject().get(entityId));
                }
                if (parentListByNumber.size() > 1) {
                    importLogger.log(execlRow, ResManager.loadKDString("【上级岗位】请检查上级岗位名称或编码；", "HRPositionBatchImportPlugin_79", "hrmp-haos-formplugin"));
                    return false;
                }
            }
        }
        // The number matched nothing but a name was also typed. If that name exists in the file or
        // in haos_position, the two values disagree, so the mismatch message is logged instead of
        // 'does not exist'. A name found in the file also has its row appended to dyobjs before
        // returning false.
        if (isNumber && !existNumber && !HRStringUtils.isEmpty(parentName)) {
            List<EntityRowData> parentListByName = filterEntity(entityQueenDataMap, entityId, "name", parentName);
            if (parentListByName.size() > 0) {
                existName = true;
                dyobjs.add(parentListByName.get(0).getRowDynamicObject().get(entityId));
            } else {
                HRBaseServiceHelper helper = new HRBaseServiceHelper("haos_position");
                QFilter filter = new QFilter("name", QCP.equals, parentName);
                DynamicObject[] nameList = helper.query(new QFilter[]{filter});
                if (nameList != null && nameList.length > 0) {
                    existName = true;
                }
            }
            if (existName) {
                importLogger.log(execlRow, ResManager.loadKDString("【上级岗位】请检查上级岗位名称或编码；", "HRPositionBatchImportPlugin_79", "hrmp-haos-formplugin"));
                return false;
            }
        }
        // When the number matched, compares the typed name with the first match's name.
        logValidateParentInfo(dyobjs, execlRow, importLogger, parentName, isNumber, existNumber);
        // The empty branch is the success path. 'Does not exist' is logged in number mode when
        // neither number nor name was found, or in name mode when nothing matched. For example,
        // importprop 'number' with an absent number 'P9' and a blank name gives true, false,
        // false, so the message shows 'P9'. An importprop that is neither value passes.
        if (!BooleanUtils.and(new boolean[]{isNumber, !existNumber, !existName}) && (!isName || existName)) {

        } else {
            importLogger.log(execlRow, String.format(ResManager.loadKDString("【上级岗位】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_18", "hrmp-haos-formplugin"), isNumber ? parentNumber : parentName));
            return false;
        }
        return true;
    }

    /**
     * Logs a name mismatch without failing. The caller still returns true when the number matched,
     * even if the typed name differs from the first match's name.
     */
    private void logValidateParentInfo(List<DynamicObject> dyobjs, Integer execlRow, ImportLogger importLogger, String parentName, boolean isNumber, boolean existNumber) {
        if (isNumber && existNumber) {
            // 按编码匹配到上级岗位时，校验填写的名称是否一致
            if (!HRStringUtils.isEmpty(parentName) && !Objects.equals(dyobjs.get(0).getString("name"), parentName)) {
                importLogger.log(execlRow, ResManager.loadKDString("【上级岗位】请检查上级岗位名称或编码；", "HRPositionBatchImportPlugin_79", "hrmp-haos-formplugin"));
            }
        }
    }

    /**
     * Uses the same flag scheme as validateParentPosition, but only against database matches in
     * dyobjs. Other rows of the import are not consulted for roles.
     */
    private boolean validateParentRole(List<DynamicObject> dyobjs, String entityId, String baseDataId, Map<String, JSONObject> basedataValues, Map<String, List<EntityRowData>> entityQueenDataMap, Integer execlRow, ImportLogger importLogger) {
        JSONObject parentRole = basedataValues.get(PARENT_ROLE);
        String importprop = parentRole.getString("importprop");
        String parentRoleName = parentRole.getString("name");
        boolean isNumber = false;
        boolean isName = false;
        boolean existNumber = false;
        boolean existName = false;
        if (HRStringUtils.equals(importprop, "name")) {
            // 根据名称校验基础资料是否存在
            if (dyobjs.size() > 1) {
                importLogger.log(execlRow, ResManager.loadKDString("【行政汇报上级角色】请填写行政汇报上级角色的编码；", "HRPositionBatchImportPlugin_82", "hrmp-haos-formplugin"));
                return false;
            }
            isName = true;
            // In name mode a single database match counts as found, because more than one has
            // already returned above.
            if (dyobjs.size() > 0) existName = true;
        }
        if (HRStringUtils.equals(importprop, "number")) {
            // 根据编码校验基础资料是否存在
            isNumber = true;
            if (dyobjs.size() > 0) existNumber = true;
        }

        // The number found nothing, but the typed name matches an hbss_workroles record. This is
        // reported as a name/number mismatch and the method stops.
        if (isNumber && !existNumber && !HRStringUtils.isEmpty(parentRoleName)) {
            HRBaseServiceHelper helper = new HRBaseServiceHelper("hbss_workroles");
            QFilter filter = new QFilter("name", QCP.equals, parentRoleName);
            DynamicObject[] nameList = helper.query(new QFilter[]{filter});
            if (nameList != null && nameList.length > 0) {
                existName = true;
                importLogger.log(execlRow, ResManager.loadKDString("【行政汇报上级角色】请检查行政汇报上级角色名称或编码；", "HRPositionBatchImportPlugin_80", "hrmp-haos-formplugin"));
                return false;
            }
        }
        // The number matched but the typed name differs from the first match. This is logged, and
        // the method continues and returns true.
        if (isNumber && existNumber && !HRStringUtils.isEmpty(parentRoleName) && !Objects.equals(dyobjs.get(0).getString("name"), parentRoleName)) {
            importLogger.log(execlRow, ResManager.loadKDString("【行政汇报上级角色】请检查行政汇报上级角色名称或编码；", "HRPositionBatchImportPlugin_80", "hrmp-haos-formplugin"));
        }
        // For example, importprop 'name' with no database match gives isName true and existName
        // false, so the message shows the typed name. In number mode it shows the number from
        // basedataValues.
        if((isNumber&&!existNumber&&!existName)||(isName&&!existName)){
            importLogger.log(execlRow, String.format(ResManager.loadKDString("【行政汇报上级角色】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_20", "hrmp-haos-formplugin"), isNumber ? parentRole.getString("number") : parentRoleName));
            return false;
        }
        return true;
    }

    private boolean validateAdminOrg(List<DynamicObject> dyobjs, String entityId, String baseDataId, Map<String, JSONObject> basedataValues, Map<String, List<EntityRowData>> entityQueenDataMap, Integer execlRow, ImportLogger importLogger) {
        JSONObject adminOrg = basedataValues.get("adminorg");
        String importprop = adminOrg.getString("importprop");
        // Only ambiguity is handled here: a name that matched several admin orgs requires the
        // number. An empty match list is covered by logAdminOrg.
        if (HRStringUtils.equals(importprop, "name") && dyobjs.size() > 1) {
            importLogger.log(execlRow, ResManager.loadKDString("【行政组织】请填写行政组织的编码；", "HRPositionBatchImportPlugin_83", "hrmp-haos-formplugin"));
            return false;
        }
        return true;
    }

    /**
     * Scans every queued row of entityId and keeps those whose filterStr property equals baseValue
     * after trimming both sides. An empty value on either side never matches, so a blank typed
     * name returns an empty list. The map must hold a list for entityId.
     */
    private List<EntityRowData> filterEntity(Map<String, List<EntityRowData>> entityQueenDataMap, String entityId, String filterStr, String baseValue) {
        return entityQueenDataMap.get(entityId).stream().filter(e -> {
            DynamicObject dynamicObject = e.getRowDynamicObject().get(entityId);
            String value = dynamicObject.getString(filterStr);
            return !HRStringUtils.isEmpty(value) && !HRStringUtils.isEmpty(baseValue) && baseValue.trim().equals(value.trim());
        }).collect(Collectors.toList());
    }


    /**
     * Rejects a row whose parent is the row itself or one of its own descendants. A row whose id
     * is 0 has only the self check, which compares against 0.
     */
    private void validateParent(DynamicObject rowDynamicObject, Integer rowIndex, ImportLogger importLogger, EntityRowData rowData) {
        DynamicObject parent = (DynamicObject) rowDynamicObject.get("parent");
        if (Objects.isNull(parent)) return;
        // Long.equals compares values, so two boxed ids with the same number are equal.
        Long parentId = parent.getLong("id");
        Long positionId = rowDynamicObject.getLong("id");
        // 不能将当前岗位设置为【上级岗位】
        if (parentId.equals(positionId)) {
            importLogger.log(rowIndex, ResManager.loadKDString("不能将当前岗位设置为【上级岗位】，请重新填写；", "HRPositionBatchImportPlugin_50", "hrmp-haos-formplugin"));
            return;
        }
        // 岗位id为0时不校验是否存在子父级关系
        if (!positionId.equals(0L)) {
            HRBaseServiceHelper helper = new HRBaseServiceHelper("haos_position");
            // The walk starts at depth 0 from the chosen parent and moves upward.
            if (isRing(helper, positionId, parentId, 0)) {
                String parentName = parent.getString("name");
                String msg = String.format(ResManager.loadKDString("岗位【%s】是当前的下级，不能作为当前岗位的上级岗位，请重新填写；", "HRPositionBatchImportPlugin_51", "hrmp-haos-formplugin"), parentName);
                importLogger.log(rowIndex, msg);
                return;
            }
        }
    }

    /**
     * Each step reads the parent of parentId and recurses one level up; reaching the current
     * position returns true. For example, if candidate X's stored parent is the current position
     * P, the first call reads P as X's parent and the second call finds P equal and returns true.
     */
    private boolean isRing(HRBaseServiceHelper helper, Long positionId, Long parentId, int times) {
        // 沿上级岗位递归查询，直至找到当前岗位、达到MAX_TIMES或到达顶层
        if (positionId.equals(parentId) || times == MAX_TIMES) {
            return true;
        }
        // Looks up parentId in haos_position, selecting only parent.id, so each level of the chain
        // costs one query.
        DynamicObject parentPosition = helper.queryOne("parent.id", parentId);
        if (parentPosition != null && parentPosition.get("parent") != null) {
            parentId = parentPosition.getLong("parent.id");
        } else {
            // A missing record or missing parent becomes 0, which ends the walk with false,
            // meaning no loop.
            parentId = 0L;
        }
        if (parentId == 0L) {
            return false;
        }
        return isRing(helper, positionId, parentId, times + 1);
    }

    /**
     * Reads each typed value from the raw row JSON, where a field's object holds its value under
     * the key named by its own importprop. It also reads the resolved objects from the row. It
     * then checks that the job belongs to the chosen job scheme and that typed grade and level
     * bounds fall inside the job's own range.
     */
    private void validateJobInfo(DynamicObject rowDynamicObject, Integer rowIndex, ImportLogger importLogger,
                                 EntityRowData rowData) {
        JSONObject entityJson = rowData.getEntityJson();
        // A field missing from the JSON becomes an empty object, so its importprop and value read
        // as null instead of throwing.
        JSONObject jobhrbuJson = Optional.ofNullable(entityJson.getJSONObject("jobhrbu")).orElseGet(JSONObject::new);
        String jobhrbu = jobhrbuJson.getString(jobhrbuJson.getString("importprop"));
        JSONObject jobscmJson = Optional.ofNullable(entityJson.getJSONObject("jobscm")).orElseGet(JSONObject::new);
        String jobscm = jobscmJson.getString(jobscmJson.getString("importprop"));
        JSONObject jobJson = Optional.ofNullable(entityJson.getJSONObject("job")).orElseGet(JSONObject::new);
        String job = jobJson.getString(jobJson.getString("importprop"));
        JSONObject lowjobgradeJson = Optional.ofNullable(entityJson.getJSONObject("lowjobgrade")).orElseGet(JSONObject::new);
        String lowjobgrade = lowjobgradeJson.getString(lowjobgradeJson.getString("importprop"));

        JSONObject highjobgradeJson = Optional.ofNullable(entityJson.getJSONObject("highjobgrade")).orElseGet(JSONObject::new);
        String highjobgrade = highjobgradeJson.getString(highjobgradeJson.getString("importprop"));
        JSONObject lowjoblevelJson = Optional.ofNullable(entityJson.getJSONObject("lowjoblevel")).orElseGet(JSONObject::new);
        String lowjoblevel = lowjoblevelJson.getString(lowjoblevelJson.getString("importprop"));
        JSONObject highjoblevelJson = Optional.ofNullable(entityJson.getJSONObject("highjoblevel")).orElseGet(JSONObject::new);
        String highjoblevel = highjoblevelJson.getString(highjoblevelJson.getString("importprop"));
        DynamicObject jobhrbuObj = rowDynamicObject.getDynamicObject("jobhrbu");
        DynamicObject jobscmObj = rowDynamicObject.getDynamicObject("jobscm");
        DynamicObject jobObj = rowDynamicObject.getDynamicObject("job");
        // 校验职位是否在职位体系方案下
        if (HRStringUtils.isNotEmpty(job) && Objects.nonNull(jobObj)) {
            // HR业务单元或职位体系方案为空时不再校验
            if (HRStringUtils.isEmpty(jobhrbu) || HRStringUtils.isEmpty(jobscm) || Objects.isNull(jobhrbuObj) || Objects.isNull(jobscmObj)) {
                // Returning here also skips the grade and level range checks below.
                return;
            }
            // 职位是否启用？
            if (jobObj.getBoolean("enable")) {
                // Only an enabled job is checked for scheme membership. A job that is not enabled
                // skips this block and goes on to the range checks.
                HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_job");
                // Keeps the job only if it is enabled ('1') and belongs to the row's scheme. An
                // empty result logs a message and returns before the range checks.
                QFilter qFilter = new QFilter("id", QCP.equals, jobObj.getLong("id")).and("enable", QCP.equals, "1").and("jobscm", QCP.equals, jobscmObj.getLong("id"));
                DynamicObject[] dynObjArray = serviceHelper.query("id", new QFilter[]{qFilter});
                // 是否在职位体系方案下？
                if (dynObjArray == null || dynObjArray.length == 0) {
                    String msg = String.format(ResManager.loadKDString("请填写职位体系方案【%s】下的职位；", "HRPositionBatchImportPlugin_55", "hrmp-haos-formplugin"), jobscmObj.getString("name"));
                    importLogger.log(rowIndex, msg);
                    return;
                }
            }
        }
        // 校验最高、最低职等和职级在职位的范围内且所属方案可用
        if (BooleanUtils.and(new boolean[]{HRStringUtils.isNotEmpty(jobhrbu), Objects.nonNull(jobhrbuObj), HRStringUtils.isNotEmpty(jobscm), Objects.nonNull(jobscmObj), HRStringUtils.isNotEmpty(job), Objects.nonNull(jobObj)})) {

            // The range checks need a typed value and a resolved object for each of HR business
            // unit, scheme and job; otherwise they are skipped here. checkJobInfo reports typed
            // bounds that lack a complete job.
            HRBaseServiceHelper jobServiceHelper = new HRBaseServiceHelper("hbss_job");
            // Reloads the job from hbss_job to read its stored low and high grade and level ids.
            DynamicObject jobObjFrmdb = jobServiceHelper.queryOne(jobObj.getLong("id"));
            // Grades are checked only when both bounds were typed. A single typed bound is
            // reported by checkJobLevel inside checkJobInfo.
            if (HRStringUtils.isNotEmpty(lowjobgrade) && HRStringUtils.isNotEmpty(highjobgrade)) {
                HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_jobgrade");
                String lowGradeId = jobObjFrmdb.getString("lowjobgrade.id");
                String highGradeId = jobObjFrmdb.getString("highjobgrade.id");
                if (!HRStringUtils.isEmpty(lowGradeId) && !HRStringUtils.isEmpty(highGradeId)) {
                    // A remote hjms service builds the filter for grades between the job's high
                    // and low bounds, and only enabled grades are kept. compareJobGrade ranks the
                    // typed names by their positions in the array this query returns.
                    QFilter qFilter = (QFilter) HRMServiceHelper.invokeODCService("hjms", "IHJMSService", "getJobPropRangeQFilter", new Object[]{highGradeId, lowGradeId, "jobgrade"});
                    qFilter.and("enable", QCP.equals, "1");
                    DynamicObject[] dynObjArray = serviceHelper.query("id,name,jobgradescm,enable", new QFilter[]{qFilter});
                    if (dynObjArray != null && dynObjArray.length != 0) {
                        // The scheme of the first returned grade stands for all of them. A
                        // disabled scheme logs one message and skips the name comparison.
                        DynamicObject jobgradescm = dynObjArray[0].getDynamicObject("jobgradescm");
                        if (!jobgradescm.getBoolean("enable")) {
                            final String msg = String.format(ResManager.loadKDString("【最高职等】、【最低职等】所属方案已禁用；", "HRPositionBatchImportPlugin_72", "hrmp-haos-formplugin"), highjobgrade);
                            importLogger.log(rowIndex, msg);
                        } else {
                            // 若高低职等都存在在职位下，不存在则给出提示
                            compareJobGrade(highjobgrade, lowjobgrade, dynObjArray, importLogger, rowIndex, rowDynamicObject,
                                    jobObj);
                        }
                    } else {
                        // No enabled grade within the job's range logs the unavailable-scheme
                        // message.
                        importLogger.log(rowIndex, ResManager.loadKDString("【职等方案】不可用；", "HRPositionBatchImportPlugin_59", "hrmp-haos-formplugin"));
                    }
                } else {
                    // 职位未设置职等范围
                    final String msg = String.format(ResManager.loadKDString("【职位】{%s}未设置职等范围；", "HRPositionBatchImportPlugin_58", "hrmp-haos-formplugin"), jobObj.getString("name"));
                    importLogger.log(rowIndex, msg);
                }
            }
            // Same flow for job levels, using the joblevel range and the joblevelscm of the first
            // result.
            if (HRStringUtils.isNotEmpty(lowjoblevel) && HRStringUtils.isNotEmpty(highjoblevel)) {
                HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_joblevel");
                String lowLevelId = jobObjFrmdb.getString("lowjoblevel.id");
                String highLevelId = jobObjFrmdb.getString("highjoblevel.id");
                if (!HRStringUtils.isEmpty(lowLevelId) && !HRStringUtils.isEmpty(highLevelId)) {
                    QFilter qFilter = (QFilter) HRMServiceHelper.invokeODCService("hjms", "IHJMSService", "getJobPropRangeQFilter", new Object[]{highLevelId, lowLevelId, "joblevel"});
                    qFilter.and("enable", QCP.equals, "1");
                    DynamicObject[] dynObjArray = serviceHelper.query("id,name,joblevelscm,enable", new QFilter[]{qFilter});
                    if (dynObjArray != null && dynObjArray.length != 0) {
                        DynamicObject joblevelscm = dynObjArray[0].getDynamicObject("joblevelscm");
                        if (!joblevelscm.getBoolean("enable")) {
                            importLogger.log(rowIndex, ResManager.loadKDString("【最高职级】、【最低职级】所属方案已禁用；", "HRPositionBatchImportPlugin_73", "hrmp-haos-formplugin"));
                        } else {
                            compareJobLevel(highjoblevel, lowjoblevel, dynObjArray, importLogger, rowIndex,
                                    rowDynamicObject, jobObj);
                        }
                    } else {
                        importLogger.log(rowIndex, ResManager.loadKDString("【职级方案】不可用；", "HRPositionBatchImportPlugin_62", "hrmp-haos-formplugin"));
                    }
                } else {
                    // 职位未设置职级范围
                    final String msg = String.format(ResManager.loadKDString("【职位】{%s}未设置职级范围；", "HRPositionBatchImportPlugin_61", "hrmp-haos-formplugin"), jobObj.getString("name"));
                    importLogger.log(rowIndex, msg);
                }
            }
        }
    }

    /**
     * Finds the positions of the typed high and low names in the range array. The high name must
     * not come before the low one: with [G1, G2, G3], high G3 at index 2 and low G1 at index 0
     * passes, while high G1 and low G3 logs the order message. On success both ids overwrite
     * highjobgrade and lowjobgrade on the row.
     */
    private boolean compareJobGrade(String highName, String lowName, DynamicObject[] dynObjArray,
                                    ImportLogger importLogger, Integer rowIndex, DynamicObject rowDynamicObject, DynamicObject jobObj) {
        Map<String, Object> highResult = getSeq(highName, dynObjArray);
        Integer highSeq = (Integer) highResult.get("seq");
        Map<String, Object> lowResult = getSeq(lowName, dynObjArray);
        Integer lowSeq = (Integer) lowResult.get("seq");
        boolean result = false;
        // highSeq and lowSeq are Integer values compared with the int NOTFOUND, so they are
        // unboxed and compared as numbers.
        if (highSeq != NOTFOUND && lowSeq != NOTFOUND) {
            if (highSeq < lowSeq) {
                importLogger.log(rowIndex, ResManager.loadKDString("请检查【职等】顺序是否填写正确；", "HRPositionBatchImportPlugin_64", "hrmp-haos-formplugin"));
                result = false;
            } else if (highSeq >= lowSeq) {
                DynamicObject highDynObj = (DynamicObject) highResult.get("object");
                DynamicObject lowDynObj = (DynamicObject) lowResult.get("object");
                if (highDynObj.getBoolean("enable") && lowDynObj.getBoolean("enable")) {
                    rowDynamicObject.set("highjobgrade", highDynObj.getLong("id"));
                    rowDynamicObject.set("lowjobgrade", lowDynObj.getLong("id"));
                    result = true;
                } else {
                    if (!highDynObj.getBoolean("enable")) {
                        importLogger.log(rowIndex, ResManager.loadKDString("【最高职等】未启用；", "HRPositionBatchImportPlugin_76", "hrmp-haos-formplugin"));
                    }
                    if (!lowDynObj.getBoolean("enable")) {
                        importLogger.log(rowIndex, ResManager.loadKDString("【最低职等】未启用；", "HRPositionBatchImportPlugin_77", "hrmp-haos-formplugin"));
                    }
                }
            }
        } else {
            // Reached when either typed name is missing from the job's enabled range.
            final String msg = String.format(ResManager.loadKDString("请填写职位{%s}范围内的职等信息；", "HRPositionBatchImportPlugin_63", "hrmp-haos-formplugin"),
                    jobObj.getString("name"));
            importLogger.log(rowIndex, msg);
            result = false;
        }
        return result;
    }

    /**
     * Same steps as compareJobGrade for job levels, writing highjoblevel and lowjoblevel on
     * success.
     */
    private boolean compareJobLevel(String highName, String lowName, DynamicObject[] dynObjArray,
                                    ImportLogger importLogger, Integer rowIndex, DynamicObject rowDynamicObject, DynamicObject jobObj) {
        Map<String, Object> highResult = getSeq(highName, dynObjArray);
        Integer highSeq = (Integer) highResult.get("seq");
        Map<String, Object> lowResult = getSeq(lowName, dynObjArray);
        Integer lowSeq = (Integer) lowResult.get("seq");
        boolean result = false;
        if (highSeq != NOTFOUND && lowSeq != NOTFOUND) {
            if (highSeq < lowSeq) {
                importLogger.log(rowIndex, ResManager.loadKDString("请检查【职级】顺序是否填写正确；", "HRPositionBatchImportPlugin_66", "hrmp-haos-formplugin"));
            } else if (highSeq >= lowSeq) {
                final DynamicObject highDynObj = (DynamicObject) highResult.get("object");
                final DynamicObject lowDynObj = (DynamicObject) lowResult.get("object");
                if (highDynObj.getBoolean("enable") && lowDynObj.getBoolean("enable")) {
                    rowDynamicObject.set("highjoblevel", highDynObj.getLong("id"));
                    rowDynamicObject.set("lowjoblevel", lowDynObj.getLong("id"));
                    result = true;
                } else {
                    if (!highDynObj.getBoolean("enable")) {
                        importLogger.log(rowIndex, ResManager.loadKDString("【最高职级】未启用；", "HRPositionBatchImportPlugin_74", "hrmp-haos-formplugin"));
                    }
                    if (!lowDynObj.getBoolean("enable")) {
                        importLogger.log(rowIndex, ResManager.loadKDString("【最低职级】未启用；", "HRPositionBatchImportPlugin_75", "hrmp-haos-formplugin"));
                    }
                }
            }
        } else {
            final String msg = String.format(ResManager.loadKDString("请填写职位{%s}范围内的职级信息；", "HRPositionBatchImportPlugin_65", "hrmp-haos-formplugin"),
                    jobObj.getString("name"));
            importLogger.log(rowIndex, msg);
        }
        return result;
    }

    /**
     * Linear search by exact name. Returns the first match's index under 'seq' and its object
     * under 'object', or NOTFOUND and null. With duplicate names only the first counts.
     */
    private Map<String, Object> getSeq(String name, DynamicObject[] dynObjArray) {
        final Map<String, Object> result = new HashMap<>(3);
        for (int i = 0; i < dynObjArray.length; i++) {
            final DynamicObject jobgrade = dynObjArray[i];
            if (HRStringUtils.equals(jobgrade.getString("name"), name)) {
                result.put("seq", i);
                result.put("object", jobgrade);
                return result;
            }
        }
        result.put("seq", NOTFOUND);
        result.put("object", null);
        return result;
    }

    /**
     * Walks up loaded parent objects until one has an establishment date. A row with no parent
     * falls back to its admin org's date, or null when there is no admin org. For example, if
     * parent A has no date and A's parent B has one, A recurses and B's date is returned.
     */
    private Date getParentEstablishmentdate(DynamicObject rowDynamicObject) {
        DynamicObject parent = (DynamicObject) rowDynamicObject.get("parent");
        DynamicObject adminorg = (DynamicObject) rowDynamicObject.get("adminorg");
        if (parent == null) {
            // 上级岗位为空时取行政组织成立日期
            if (adminorg != null) return adminorg.getDate(ESTABLISHMENTDATE);
            return null;
        }
        // The recursion reads the parent's own parent from the loaded object graph and issues no
        // query.
        if (HRObjectUtils.isEmpty(parent.get(ESTABLISHMENTDATE))) {
            return getParentEstablishmentdate(parent);
        } else {
            return parent.getDate(ESTABLISHMENTDATE);
        }
    }

    /**
     * Keeps the establishment date from being later than today (logged) and raises it to the
     * parent's date or the admin org's date when it is earlier. It fills effdt when empty, checks
     * the admin org's state and fills company.
     */
    private void validateEstablishmentDate(DynamicObject rowDynamicObject, Integer rowIndex, ImportLogger importLogger) {
        DynamicObject parent = (DynamicObject) rowDynamicObject.get("parent");
        DynamicObject adminorg = (DynamicObject) rowDynamicObject.get("adminorg");
        // Computed before the early returns. It is true only when adminorg is non-empty and
        // reading establishmentdate from it does not throw.
        boolean existFlag = this.containProp(adminorg, ESTABLISHMENTDATE);
        Date establishmentDate = null;
        // A disabled parent skips every date and admin org step, including filling company.
        // validateStatus logs the disabled parent when it was typed.
        if (Objects.nonNull(parent) && HRStringUtils.equals(parent.getString("enable"), "0"))  {
            return;
        }
        if (Objects.nonNull(rowDynamicObject.get(ESTABLISHMENTDATE))) {
            establishmentDate = rowDynamicObject.getDate(ESTABLISHMENTDATE);
            Date currDate = new Date();
            if (HRDateTimeUtils.dayAfter(establishmentDate, currDate)) {
                // 成立日期不能晚于当前日期
                importLogger.log(rowIndex, ResManager.loadKDString("设立日期不能晚于当前日期；", "HRPositionBatchImportPlugin_7", "hrmp-haos-formplugin"));
                // A future date stops here, leaving effdt, company and the later adjustments
                // untouched.
                return;
            }
            // effdt is written only when empty, so a typed effdt is kept. Whichever step in this
            // method writes it first decides its value.
            if (Objects.isNull(rowDynamicObject.get(EFFDT)))
                rowDynamicObject.set(EFFDT, establishmentDate);
            if (Objects.nonNull(parent) && Objects.nonNull(parent.get(ESTABLISHMENTDATE))) {
                Date parentEstablishmentDate = (Date) parent.get(ESTABLISHMENTDATE);
                // 成立日期早于上级岗位日期时按上级岗位成立日期
                if (HRDateTimeUtils.dayAfter(parentEstablishmentDate, establishmentDate)) {
                    // The row and the local variable both move to the parent's date, so the admin
                    // org comparison below uses it.
                    rowDynamicObject.set(ESTABLISHMENTDATE, parentEstablishmentDate);
                    establishmentDate = parentEstablishmentDate;
                    if (Objects.isNull(rowDynamicObject.get(EFFDT)))
                        rowDynamicObject.set(EFFDT, parentEstablishmentDate);
                }
            }

        }
        // 校验行政组织状态，带出公司，成立日期为空或早于行政组织成立日期时取行政组织成立日期
        if (Objects.nonNull(adminorg)) {
            // A disabled or not-enabled admin org logs and returns before company is filled.
            if ("0".equals(adminorg.getString("enable"))) {
                final String msg = String.format(ResManager.loadKDString("【行政组织】{%s}已禁用", "HRPositionBatchImportPlugin_78", "hrmp-haos-formplugin"), adminorg.getString("name"));
                importLogger.log(rowIndex, msg);
                return;
            }
            if ("2".equals(adminorg.getString("enable"))) {
                final String msg = String.format(ResManager.loadKDString("【行政组织】{%s}未启用；", "HRPositionBatchImportPlugin_68", "hrmp-haos-formplugin"), adminorg.getString("name"));
                importLogger.log(rowIndex, msg);
                return;
            }
            // company is recomputed from the admin org for every row that gets here, replacing any
            // imported company.
            rowDynamicObject.set("company", AdminOrgBusinesServiceHelper.getCompanyByAdminOrgId(adminorg.getLong("id"), false));
            if (existFlag && Objects.nonNull(adminorg.get(ESTABLISHMENTDATE))) {
                final Date adminorgEstablishmentDate = adminorg.getDate(ESTABLISHMENTDATE);
                // 成立日期早于行政组织成立日期时按行政组织成立日期
                if (Objects.isNull(establishmentDate) || HRDateTimeUtils.dayBefore(establishmentDate, adminorgEstablishmentDate)) {
                    // A row with no establishment date also takes the admin org's date here.
                    rowDynamicObject.set(ESTABLISHMENTDATE, adminorgEstablishmentDate);
                    if (Objects.isNull(rowDynamicObject.get(EFFDT)))
                        rowDynamicObject.set(EFFDT, adminorgEstablishmentDate);
                }
            } else log.info("can not get adminorg establishmentDate...");
        } else log.info("can not get adminorg ...");
    }


    private boolean containProp(DynamicObject dynamicObject, String adminorg) {
        if (HRObjectUtils.isEmpty(dynamicObject)) return false;
        // Any exception while reading the property counts as absence. The only caller passes
        // ESTABLISHMENTDATE as the property name.
        try {
            dynamicObject.get(adminorg);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns haos_position mapped to number as its only key field.
     */
    @Override
    public Map<String, String> updateRowdataByFileds() {
        Map<String, String> keyfieldsMap = new HashMap<>(1);
        keyfieldsMap.put("haos_position", "number");
        return keyfieldsMap;
    }

    @Override
    protected boolean logErrorMsg(List<DynamicObject> dynamicObjectList, String entityId, ImportLogger importLogger,
                                  String filed, String value, String key, Integer rowNum) {
        // Each helper reacts only to its own field name. For every listed reference field, an
        // empty or null match list logs a 'does not exist' message with the typed value. The
        // method returns true on every path.
        logAdminOrg(dynamicObjectList, importLogger, filed, value, rowNum);
        logRoleType(dynamicObjectList, importLogger, filed, value, rowNum);
        if (filed.equals("jobhrbu") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【HR业务单元】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_21", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
        if (filed.equals("jobscm") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【职位体系方案】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_22", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
        logJob(dynamicObjectList, importLogger, filed, value, rowNum);
        logJobLevel(dynamicObjectList, importLogger, filed, value, rowNum);
        logJobGrade(dynamicObjectList, importLogger, filed, value, rowNum);
        return true;
    }

    private void logRoleType(List<DynamicObject> dynamicObjectList, ImportLogger importLogger, String filed, String value, Integer rowNum) {
        if (filed.equals("roletype") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【角色类别】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_19", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
    }

    private void logAdminOrg(List<DynamicObject> dynamicObjectList, ImportLogger importLogger, String filed, String value, Integer rowNum) {
        if (filed.equals("adminorg") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【行政组织】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_17", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
    }

    private void logJob(List<DynamicObject> dynamicObjectList, ImportLogger importLogger, String filed, String value, Integer rowNum) {
        if (filed.equals("job") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【职位】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_23", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
    }

    private void logJobGrade(List<DynamicObject> dynamicObjectList, ImportLogger importLogger, String filed, String value, Integer rowNum) {
        if (filed.equals("highjobgrade") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【最高职等】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_26", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
        if (filed.equals("lowjobgrade") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【最低职等】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_70", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
    }

    private void logJobLevel(List<DynamicObject> dynamicObjectList, ImportLogger importLogger, String filed, String value, Integer rowNum) {
        if (filed.equals("highjoblevel") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【最高职级】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_24", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
        if (filed.equals("lowjoblevel") && isEmpty(dynamicObjectList)) {
            final String msg = String.format(ResManager.loadKDString("【最低职级】【%s】不存在，请重新填写；", "HRPositionBatchImportPlugin_25", "hrmp-haos-formplugin"), value);
            importLogger.log(rowNum, msg);
        }
    }

    /**
     * Treats a null list and an empty list alike.
     */
    private boolean isEmpty(List<DynamicObject> dynamicObjectList) {
        return null == dynamicObjectList || dynamicObjectList.size() == 0;
    }

    @Override
    public Map<String, Set<String>> selectEntityProps() {
        final Map<String, Set<String>> entitySelectPropes = new HashMap<>(2);
        // Both entities share this same Set instance, so changing it affects both entries.
        // establishmentdate and enable are included because the date and status checks read them
        // from the loaded references.
        Set<String> props = Sets.newHashSet("id,name,number,status,enable,effdt,establishmentdate".split(","));
        entitySelectPropes.put("hbss_adminorg", props);
        entitySelectPropes.put("haos_position", props);
        return entitySelectPropes;
    }

    @Override
    protected boolean logUpdateExistsEntityErrorMsg(String entityId, Map<String, Object> entityJson, Integer excelLineIndex,
                                                    List<String> keys, ImportLogger importLogger) {
        // Reports the typed number and name taken from the row JSON, and returns true.
        final String msg = String.format(ResManager.loadKDString("未找到匹配值{%s}，{%s}；", "HRPositionBatchImportPlugin_69", "hrmp-haos-formplugin"),
                entityJson.get("number"), entityJson.get("name"));
        importLogger.log(excelLineIndex, msg);
        return true;
    }


    @Override
    protected void extendProcessRowData(ImportLogger importLogger, String optionCode, Map<String, List<EntityRowData>> entityQueenDataMap) {
        // Visits every queued row of every entity. The map lookup returns the same list as
        // entry.getValue().
        for (Map.Entry<String, List<EntityRowData>> entry : entityQueenDataMap.entrySet()) {
            List<EntityRowData> rowDataList = entityQueenDataMap.get(entry.getKey());
            for (EntityRowData rowData : rowDataList) {
                DynamicObject rowDynamicObject = rowData.getRowDynamicObject().get(entry.getKey());
                //成立日期为空取行政组织成立日期,上级岗位不为空时，取上级岗位成立日期
                if (rowDynamicObject != null && null == rowDynamicObject.get(ESTABLISHMENTDATE)) {
                    // Called only when the row has no establishment date, so a typed date is never
                    // replaced here.
                    setParentEstablishmentdate(rowDynamicObject, importLogger, rowData.getExcelLineIndex());
                }
            }
        }

    }

    private void setParentEstablishmentdate(DynamicObject rowDynamicObject, ImportLogger importLogger,
                                            Integer rownum) {
        // Copies the inherited date into establishmentdate and into an empty effdt. When neither
        // the parent chain nor the admin org yields a date, one message is logged.
        Date establishmentDate = getParentEstablishmentdate(rowDynamicObject);
        if (!HRObjectUtils.isEmpty(establishmentDate)) {
            rowDynamicObject.set(ESTABLISHMENTDATE, establishmentDate);
            if (Objects.isNull(rowDynamicObject.get(EFFDT))) rowDynamicObject.set(EFFDT, establishmentDate);
        } else {
            importLogger.log(rownum, ResManager.loadKDString("上级岗位成立日期不能为空；", "HRPositionBatchImportPlugin_28",
                    "hrmp-haos-formplugin"));
        }
    }

    // 校验导入数据中的职位信息是否维护完整
    @Override
    protected void wrapOriginalJson(List<ImportBillData> rowdatas, ImportLogger importLogger, String optionCode) {
        // Works on raw JSON before any reference is resolved. Each bill's data object maps entity
        // ids to one row's JSON, and each of these is passed to checkJobInfo.
        for (ImportBillData bill : rowdatas) {
            JSONObject rowdata = (JSONObject) bill.getData().get("data");
            for (String entityId : rowdata.keySet()) {
                JSONObject entityData = (JSONObject) rowdata.get(entityId);
                checkJobInfo(entityData, importLogger);
            }
        }
    }

    /**
     * Accumulates a single flag, so a row gets at most one 'complete the job information' message.
     * A scheme needs a business unit, and a job needs both. Grade and level bounds must come in
     * pairs, and each pair needs business unit, scheme and job. For example, typing only
     * lowjobgrade trips checkJobLevel, and typing both grades without a job trips the check after
     * it.
     */
    private void checkJobInfo(JSONObject entityData, ImportLogger importLogger) {
        Integer rowNum = entityData.getInteger("rownum");
        JSONObject jobhrbuJson = Optional.ofNullable(entityData.getJSONObject("jobhrbu")).orElseGet(JSONObject::new);
        String jobhrbu = jobhrbuJson.getString(jobhrbuJson.getString("importprop"));
        JSONObject jobscmJson = Optional.ofNullable(entityData.getJSONObject("jobscm")).orElseGet(JSONObject::new);
        String jobscm = jobscmJson.getString(jobscmJson.getString("importprop"));
        JSONObject jobJson = Optional.ofNullable(entityData.getJSONObject("job")).orElseGet(JSONObject::new);
        String job = jobJson.getString(jobJson.getString("importprop"));
        JSONObject lowjobgradeJson = Optional.ofNullable(entityData.getJSONObject("lowjobgrade")).orElseGet(JSONObject::new);
        String lowjobgrade = lowjobgradeJson.getString(lowjobgradeJson.getString("importprop"));

        JSONObject highjobgradeJson = Optional.ofNullable(entityData.getJSONObject("highjobgrade")).orElseGet(JSONObject::new);
        String highjobgrade = highjobgradeJson.getString(highjobgradeJson.getString("importprop"));
        JSONObject lowjoblevelJson = Optional.ofNullable(entityData.getJSONObject("lowjoblevel")).orElseGet(JSONObject::new);
        String lowjoblevel = lowjoblevelJson.getString(lowjoblevelJson.getString("importprop"));
        JSONObject highjoblevelJson = Optional.ofNullable(entityData.getJSONObject("highjoblevel")).orElseGet(JSONObject::new);
        String highjoblevel = highjoblevelJson.getString(highjoblevelJson.getString("importprop"));

        boolean errorFlag = false;
        errorFlag = checkJobSCM(jobhrbu, jobscm, errorFlag);
        errorFlag = checkJob(jobhrbu, jobscm, job, errorFlag);
        errorFlag = checkJobLevel(lowjobgrade, highjobgrade, errorFlag);
        // Typed grade bounds are only useful with a complete job, because validateJobInfo skips
        // its range checks without one.
        if (HRStringUtils.isNotEmpty(lowjobgrade) && HRStringUtils.isNotEmpty(highjobgrade)
                && (HRStringUtils.isEmpty(jobhrbu) || HRStringUtils.isEmpty(jobscm) || HRStringUtils.isEmpty(job))) {
            errorFlag = true;
        }
        errorFlag = checkJobLevel(lowjoblevel, highjoblevel, errorFlag);
        if (HRStringUtils.isNotEmpty(lowjoblevel) && HRStringUtils.isNotEmpty(highjoblevel)
                && (HRStringUtils.isEmpty(jobhrbu) || HRStringUtils.isEmpty(jobscm) || HRStringUtils.isEmpty(job))) {
            errorFlag = true;
        }
        if (errorFlag) {
            final String msg = String.format(ResManager.loadKDString("请将职位信息维护完整；", "HRPositionBatchImportPlugin_8", "hrmp-haos-formplugin"));
            importLogger.log(rowNum, msg);
        }
    }

    /**
     * Each helper returns true when its rule is broken and otherwise passes the incoming flag
     * through, so an earlier error is never cleared.
     */
    private boolean checkJobSCM(String jobhrbu, String jobscm, boolean errorFlag) {
        if (HRStringUtils.isNotEmpty(jobscm) && HRStringUtils.isEmpty(jobhrbu)) {
            errorFlag = true;
        }
        return errorFlag;
    }

    private boolean checkJob(String jobhrbu, String jobscm, String job, boolean errorFlag) {
        if (HRStringUtils.isNotEmpty(job) && (HRStringUtils.isEmpty(jobhrbu) || HRStringUtils.isEmpty(jobscm))) {
            errorFlag = true;
        }
        return errorFlag;
    }

    /**
     * Used for both the grade pair and the level pair. It flags the case where exactly one of the
     * two values is non-empty.
     */
    private boolean checkJobLevel(String lowjobgrade, String highjobgrade, boolean errorFlag) {
        if ((HRStringUtils.isNotEmpty(lowjobgrade) && HRStringUtils.isEmpty(highjobgrade))
                || (HRStringUtils.isEmpty(lowjobgrade) && HRStringUtils.isNotEmpty(highjobgrade))) {
            errorFlag = true;
        }
        return errorFlag;
    }
}
