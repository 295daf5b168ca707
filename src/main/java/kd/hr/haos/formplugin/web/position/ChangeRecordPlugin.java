/*
 * Renders a side-by-side change detail for one position record. On bind, it loads the record named
 * by the form's pkId parameter, fetches up to two versions of that position by its operate date,
 * and lays them out as a left and a right column. Only fields whose rendered text differs get a
 * row, and each row is a trio of labels built as metadata and merged into the form's leftpanel and
 * rightpanel containers at run time. getStringName produces the text for both the change test and
 * the display, so a field counts as changed only when its shown text changes.
 */
package kd.hr.haos.formplugin.web.position;

import java.util.Date;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.form.FormShowParameter;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;
import kd.bos.form.control.events.ClickListener;
import kd.bos.metadata.form.container.FlexPanelAp;
import kd.bos.metadata.form.control.LabelAp;
import kd.hr.haos.business.service.position.PositionServiceHelper;
import kd.hr.hbp.common.control.HRFlexPanelAp;
import kd.hr.hbp.common.control.HRLabelAp;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

/**
 * Subclasses supply the entity, the compared fields and the head fields; loading, comparing and
 * layout all run from afterBindData.
 */
public abstract class ChangeRecordPlugin extends HRDynamicFormBasePlugin implements ClickListener {

    @Override
    public void afterBindData(EventObject e) {
        FormShowParameter parameter = this.getView().getFormShowParameter();
        // pkId must be a numeric string; a missing or non-numeric value makes Long.valueOf throw
        // before anything loads.
        Long vid = Long.valueOf((String) parameter.getCustomParam("pkId"));
        // 当前页面的数据
        DynamicObject dynObj = PositionServiceHelper.getPositionRecordById(getEntityName(), getSelectHeadFields(), vid);
        // The operate date and the position id read here decide which versions of the position are
        // fetched next.
        Date operatetime = dynObj.getDate("operatedate");
        Long positionId = dynObj.getLong("position.id");
        // The length of this result picks the layout below; any count other than one or two
        // renders nothing.
        DynamicObject[] dynObjArray = PositionServiceHelper.getPositionRecord(getEntityName(), positionId, getSelectFields(), operatetime);
        // 只查询到一个版本时左侧为空、右侧为该版本；查询到两个版本时左侧为第二条、右侧为第一条进行对比
        if(dynObjArray.length == 1) {
            // With a single version there is nothing to compare against, so every field with text
            // on the right shows as a change against 无 on the left.
            this.setManageStrategyChangeDetail(null, dynObjArray[0]);
        } else if(dynObjArray.length == 2) {
            this.setManageStrategyChangeDetail(dynObjArray[1], dynObjArray[0]);
        }
    }

    private void setManageStrategyChangeDetail(DynamicObject leftStrategy, DynamicObject rightStrategy) {
        this.putEntryChangeDetail(leftStrategy, rightStrategy);
    }

    //创建分录
    private void putEntryChangeDetail(DynamicObject leftEntryCol, DynamicObject rightEntryCol) {
        // One outer column panel per side; each ends up holding the single inner panel returned by
        // createEntryPanel.
        FlexPanelAp leftFlexPanel =
                new HRFlexPanelAp.Builder("leftbigEntryPanel")
                        .setGrow(0)
                        .setShrink(1)
                        .setJustifyContent("flex-start")
                        .setAlignItems("stretch")
                        .setDirection("column")
                        .setAlignSelf("stretch")
                        .setMarginBottom("10px")
                        .build();

        FlexPanelAp rightFlexPanel =
                new HRFlexPanelAp.Builder("rightbigEntryPanel")
                        .setGrow(0)
                        .setShrink(1)
                        .setJustifyContent("flex-start")
                        .setAlignItems("stretch")
                        .setDirection("column")
                        .setAlignSelf("stretch")
                        .setMarginBottom("10px")
                        .build();
        FlexPanelAp[] entryPanels;
        // A null left side skips hasDiff and passes true directly.
        if (null == leftEntryCol) {
            entryPanels = this.createEntryPanel(null, rightEntryCol, true);
        } else {
            boolean isDiff = this.hasDiff(leftEntryCol, rightEntryCol);
            entryPanels = this.createEntryPanel(leftEntryCol, rightEntryCol, isDiff);
        }

        // Index 0 is the before (left) panel and index 1 the after (right) panel, in the order
        // createEntryPanel returns them.
        leftFlexPanel.getItems().add(entryPanels[0]);
        rightFlexPanel.getItems().add(entryPanels[1]);
        // The keys leftpanel and rightpanel must exist as containers on the form, because
        // setFlexApToPanel looks them up by key.
        this.setFlexApToPanel("leftpanel", leftFlexPanel);
        this.setFlexApToPanel("rightpanel", rightFlexPanel);
    }
    //比较左右panel的值是否一致
    private boolean hasDiff(DynamicObject leftDy, DynamicObject rightDy) {
        // Compares rendered text rather than raw values, field by field, and stops at the first
        // mismatch; an empty field list yields false. For example, enable 1 on the left and 0 on
        // the right gives 已启用 against 已禁用, which returns true.
        String[] entryFieldArray = this.getFieldArray();

        for(int i = 0; i < entryFieldArray.length; ++i) {
            String leftFieldValue = this.getStringName(leftDy, entryFieldArray[i]);
            String rightFieldValue = this.getStringName(rightDy, entryFieldArray[i]);
            if (!HRStringUtils.equals(leftFieldValue, rightFieldValue)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a pair of column panels holding one row per changed field. Unchanged fields are left
     * out of both sides, so the two columns always have the same number of rows in the same order.
     */
    protected FlexPanelAp[] createEntryPanel(DynamicObject leftStrategyInfo, DynamicObject rightStrategyInfo, boolean hasDiff) {
        String[] entryFieldArray = this.getFieldArray();
        // Aliases are read by the field's index below, so this array must be at least as long as
        // the field array.
        String[] entryFieldAliasArray = this.getEntryFieldAliasArray();
        FlexPanelAp leftEntryPanelAp = new HRFlexPanelAp.Builder("leftflexcontext").setGrow(0).setShrink(1).setJustifyContent("flex-start").setAlignItems("stretch").setDirection("column").setAlignSelf("stretch").setMarginTop("10px").build();
        FlexPanelAp rightEntryPanelAp = new HRFlexPanelAp.Builder("rightflexcontext").setGrow(0).setShrink(1).setJustifyContent("flex-start").setAlignItems("stretch").setDirection("column").setAlignSelf("stretch").setMarginTop("10px").build();
        for(int i = 0; i < entryFieldArray.length; ++i) {
            String leftFieldValue = this.getStringName(leftStrategyInfo, entryFieldArray[i]);
            String rightFieldValue = this.getStringName(rightStrategyInfo, entryFieldArray[i]);

            // The empty-value substitution below happens after this test, so it never changes
            // which fields count as changed.
            boolean isDiff = !HRStringUtils.equals(leftFieldValue, rightFieldValue);

            if (isDiff) {
                if (HRStringUtils.isEmpty(leftFieldValue)) {
                    // An empty side shows the localized 无 text instead of a blank label.
                    leftFieldValue = ResManager.loadKDString("无", "ChangeRecordPlugin_5", "hrmp-haos-opplugin");
                }

                // The left row passes isDiff false, so its labels stay black; only the right row
                // is coloured.
                FlexPanelAp leftPanel = this.createFieldPanel(entryFieldArray[i], i, entryFieldAliasArray[i], leftFieldValue, true, false);
                if (HRStringUtils.isEmpty(rightFieldValue)) {
                    rightFieldValue = ResManager.loadKDString("无", "ChangeRecordPlugin_5", "hrmp-haos-opplugin");
                }

                // Example: with fields {name, enable}, name A on both sides and enable 1 on the
                // left and 0 on the right, only one row is built, fieldPanel1, showing 已启用 on the
                // left and 已禁用 in green on the right.
                FlexPanelAp rightPanel = this.createFieldPanel(entryFieldArray[i], i, entryFieldAliasArray[i], rightFieldValue, false, isDiff);
                leftEntryPanelAp.getItems().add(leftPanel);
                rightEntryPanelAp.getItems().add(rightPanel);
            }
        }

        return new FlexPanelAp[]{leftEntryPanelAp, rightEntryPanelAp};
    }

    /**
     * Returns null when the object or the value is null; otherwise it returns the text used for
     * both comparison and display.
     */
    private String getStringName(DynamicObject dy, String field) {
        String fieldValue = null;
        if (null != dy && null != dy.get(field)) {
            // Base data references show their name property rather than the referenced object.
            if (dy.get(field) instanceof DynamicObject) {
                fieldValue = dy.getString(field + ".name");
            } else if (!HRStringUtils.equals("establishmentdate", field) && !HRStringUtils.equals("effdt", field)) {
                if (HRStringUtils.equals("enable", field)) {
                    fieldValue = this.translateEnable(dy.getString(field));
                } else if (dy.get(field) instanceof Integer) {
                    // Integer zero renders as empty text, which createEntryPanel then shows as 无
                    // on a changed row.
                    fieldValue = dy.getInt(field) == 0 ? "" : String.valueOf(dy.getInt(field));
                } else if (dy.get(field) instanceof Boolean) {
                    fieldValue = dy.getBoolean(field) ? ResManager.loadKDString("是", "ChangeRecordPlugin_3", "hrmp-haos-opplugin") : ResManager.loadKDString("否", "ChangeRecordPlugin_4", "hrmp-haos-opplugin");
                } else {
                    fieldValue = dy.getString(field);
                }
            } else {
                // establishmentdate and effdt keep only the day, so a change in time of day on
                // those fields is not seen as a difference.
                fieldValue = HRDateTimeUtils.format(dy.getDate(field), "yyyy-MM-dd");
            }
        }
        return fieldValue;
    }

    /**
     * Builds one horizontal row of a caption label, a colon label and a value label; keys built
     * from fieldName and index keep each row's labels distinct within a side.
     */
    private FlexPanelAp createFieldPanel(String fieldName, int index, String alias, String fieldValue, boolean isChangeBefore, boolean isDiff) {
        FlexPanelAp fieldPanel =
                new HRFlexPanelAp.Builder("fieldPanel" + index)
                        .setGrow(0)
                        .setShrink(1)
                        .setJustifyContent("flex-start")
                        .setAlignItems("stretch")
                        .setDirection("row")
                        .setAlignSelf("stretch")
                        .setMarginTop("10px")
                        .setMarginLeft("10px")
                        .build();

        LabelAp labelAp = this.createLeftLabel(fieldName + index, alias, "right", isChangeBefore, false);
        // Overrides the 80px width that createLeftLabel set, so captions get 150px.
        labelAp.setWidth(new LocaleString("150px"));
        fieldPanel.getItems().add(labelAp);
        labelAp = this.createColonLabel("", ":", "", isChangeBefore, isDiff);
        // A null field name gets an empty separator instead of a colon.
        if (fieldName == null) {
            labelAp = this.createColonLabel("", "", "", isChangeBefore, isDiff);
        }

        fieldPanel.getItems().add(labelAp);
        // The _v suffix keeps the value label's key apart from the caption's key, fieldName plus
        // index.
        labelAp = this.createRightLabel(fieldName + index + "_v", fieldValue, "left", isChangeBefore, isDiff);
        fieldPanel.getItems().add(labelAp);
        return fieldPanel;
    }

    private LabelAp createColonLabel(String key, String name, String textAlign, boolean isChangeBefore, boolean isDiff) {
        return this.createLabel(key, name, textAlign, isChangeBefore, isDiff, "10px");
    }

    private LabelAp createLeftLabel(String key, String name, String textAlign, boolean isChangeBefore, boolean isDiff) {
        return this.createLabel(key, name, textAlign, isChangeBefore, isDiff, "80px");
    }

    private LabelAp createRightLabel(String key, String name, String textAlign, boolean isChangeBefore, boolean isDiff) {
        return this.createLabel(key, name, textAlign, isChangeBefore, isDiff, "200px");
    }

    /**
     * Only a label on the after side that is marked as changed turns green (#26B175). All other
     * labels stay black, including every caption, since createFieldPanel passes isDiff false for
     * captions.
     */
    private LabelAp createLabel(String key, String name, String textAlign, boolean isChangeBefore, boolean isDiff, String width) {
        String foreColor = "#000000";
        if (isDiff && !isChangeBefore) {
            foreColor = "#26B175";
        }

        return this.createLabel(key, name, textAlign, width, foreColor);
    }

    /**
     * All labels share font size 12 and 2px side margins; only key, text, alignment, width and
     * colour vary.
     */
    private LabelAp createLabel(String key, String name, String textAlign, String width, String foreColor) {
        LabelAp label =
                new HRLabelAp.Builder(key)
                        .setName(name)
                        .setTextAlign(textAlign)
                        .setFontSize(12)
                        .setForeColor(foreColor)
                        .setMarginLeft("2px")
                        .setMarginRight("2px")
                        .setWidth(new LocaleString(width))
                        .build();
        return label;
    }

    private void setFlexApToPanel(String panel, FlexPanelAp flexPanel) {
        Container container = this.getView().getControl(panel);
        // Appends the built panel's children, not the panel itself, to the container's existing
        // items.
        List<Control> controls = ((Container)flexPanel.buildRuntimeControl()).getItems();
        container.getItems().addAll(controls);
        // Re-indexes the container's items in the view after the additions, then pushes the
        // panel's metadata to the client under the container's key.
        this.getView().createControlIndex(container.getItems());
        this.getView().updateControlMetadata(panel, flexPanel.createControl());
    }

    /**
     * Comma-joins the compared fields into the select list for getPositionRecord; the two addAll
     * calls with empty arrays add nothing, so {name, enable} gives name,enable.
     */
    private String getSelectFields() {
        String[] entryFieldArray = this.getFieldArray();
        Object[] tempArray = ArrayUtils.addAll(entryFieldArray, new String[0]);

        tempArray = ArrayUtils.addAll(tempArray, new String[0]);
        return HRStringUtils.arrayToString((String[])tempArray, ",");
    }

    /**
     * Must return one alias per field, by index, because createEntryPanel reads aliases with the
     * field's index. A field with an empty alias keeps its slot, left null, so later aliases stay
     * at their fields' indexes.
     */
    private String[] getEntryFieldAliasArray() {
        // Captions come from the entity's field metadata, in the current locale.
        MainEntityType dataEntityType = EntityMetadataCache.getDataEntityType(this.getEntityName());
        Map<String, IDataEntityProperty> allFields = dataEntityType.getAllFields();

        String[] entryFieldArray = this.getFieldArray();
        String[] entryFieldAlias = new String[entryFieldArray.length];
        int index = 0;
        for(String entryField : entryFieldArray) {
            String alias = "";
            // Only an exact key match in getAllFields yields a metadata caption; any other path
            // falls back to translateFieldName.
            IDataEntityProperty property = allFields.get(entryField);
            if (property != null) {
                alias = property.getDisplayName().getLocaleValue();
            } else {
                alias = translateFieldName(entryField,allFields);
            }
            if (!"".equals(alias)) {
                entryFieldAlias[index] = alias;
            }
            index++;

        }
        return entryFieldAlias;
    }

    /**
     * Gives captions for six fixed dotted paths that have no direct field metadata; any other path
     * returns an empty string.
     */
    private String translateFieldName(String entryField, Map<String, IDataEntityProperty> allFields) {
        String name = "";
        switch (entryField) {
            case "parent.adminorg.name":
                name = ResManager.loadKDString("上级岗位所属组织", "ChangeRecordPlugin_6", "hrmp-haos-opplugin");
                break;
            case "parentrole.adminorg.name":
                // Reuses the caption of the entity's parentorg field, so the entity must declare
                // parentorg or this lookup throws.
                name = allFields.get("parentorg").getDisplayName().getLocaleValue();
                break;
            case "job.jobscm.name":
                name = ResManager.loadKDString("职位体系方案", "ChangeRecordPlugin_7", "hrmp-haos-opplugin");
                break;
            case "job.jobclass.name":
                name = ResManager.loadKDString("职位类", "ChangeRecordPlugin_8", "hrmp-haos-opplugin");
                break;
            case "job.jobfamily.name":
                name = ResManager.loadKDString("职位族", "ChangeRecordPlugin_9", "hrmp-haos-opplugin");
                break;
            case "job.jobseq.name":
                name = ResManager.loadKDString("职位序列", "ChangeRecordPlugin_10", "hrmp-haos-opplugin");
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Comma-joins the head fields into the select list used to load the current record in
     * afterBindData.
     */
    private String getSelectHeadFields() {
        return HRStringUtils.arrayToString(this.getHeadFieldArray(), ",");
    }

    /**
     * Entity queried for both the record and its versions, and whose metadata supplies the
     * captions.
     */
    protected abstract String getEntityName();

    /**
     * Fields compared and shown; their order sets the row order and the index each row's keys and
     * caption use.
     */
    protected abstract String[] getFieldArray();

    /**
     * Fields loaded for the current record; they must include operatedate and position.
     */
    protected abstract String[] getHeadFieldArray();

    /**
     * Maps 1 to enabled, 0 to disabled, and any other value, null included, to pending.
     */
    private String translateEnable(String enable) {
        if ("1".equals(enable)) {
            enable = ResManager.loadKDString("已启用", "ChangeRecordPlugin_0", "hrmp-haos-opplugin");
        } else if ("0".equals(enable)) {
            enable = ResManager.loadKDString("已禁用", "ChangeRecordPlugin_1", "hrmp-haos-opplugin");
        } else {
            enable = ResManager.loadKDString("待启用", "ChangeRecordPlugin_2", "hrmp-haos-opplugin");
        }

        return enable;
    }
}
