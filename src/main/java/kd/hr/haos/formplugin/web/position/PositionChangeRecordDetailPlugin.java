/*
 * Tells the change record base plugin which history entity to read, which fields to show for each
 * version and which head fields identify a version.
 */
package kd.hr.haos.formplugin.web.position;

/**
 * 岗位变动记录-变更明细：岗位的一个版本与其上一版本逐字段对比
 */
public class PositionChangeRecordDetailPlugin extends ChangeRecordPlugin {

    @Override
    protected String getEntityName() {
        return "haos_positionhis";
    }

    @Override
    protected String[] getFieldArray() {
        // Dotted paths reach into referenced records, such as the parent position's org name and
        // the job's scheme name.
        return new String[] {"number", "name", "adminorg", "parent", "parent.adminorg.name", "job", "job.jobscm.name",
            "establishmentdate", "enable"};
    }

    @Override
    protected String[] getHeadFieldArray() {
        return new String[] {"id", "position", "operatedate"};
    }
}
