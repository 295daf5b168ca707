package kd.hr.haos.common.constants;

/**
 * 工作角色常量
 */
public class WorkRolesConstants {
    /**
     * 负责人角色类别（hbss_roletype 的 id）
     */
    public static final Long ROLETYPE_CHARGE = 1010L;
}
