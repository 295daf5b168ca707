/*
 * Fills an organization overview form for the organization passed as the "orgId" show parameter.
 * When an id is given, the leader picture and name are handled through AdminOrgLeaderInfoHelper
 * across metadata loading, before-bind and after-bind. After binding, the organization's name,
 * establishment date and counts of sub-organizations are also written to labels, with panels shown
 * or hidden from the organization type and those counts. For three specific orgId values, fixed
 * figures are written into the statistic labels, and the form always ends in view status.
 */
package kd.hr.haos.formplugin.web.adminorg;

import java.sql.Timestamp;
import java.util.EventObject;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.control.Label;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hr.haos.formplugin.web.help.AdminOrgLeaderInfoHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

/**
 * <h3> 组织驾驶舱:插件</h3>
 */
public class AdminOrgOverviewPlugIn extends HRDynamicFormBasePlugin {

    /**
     * Keys of the statistic labels filled in afterBindData; the position-plan label's key is
     * "labelap8".
     */
    private static final String LBL_ENROLLNUM = "lblenrollnum";
    private static final String LBL_FLUCTUATIONINNUM = "lblfluctuationinnum";
    private static final String LBL_FLUCTUATHIONOUTNUM = "lblfluctuationoutnum";
    private static final String LBL_EMPHIRENUM = "lblemphirenum";
    private static final String LBL_RESIGNUM = "lblresignnum";
    private static final String LBL_DEPTPERSONNUM = "lbldeptpersonnum";
    private static final String LBL_ONPOSITIONVAL = "lblonpositionval";
    private static final String LBL_POSITIONPLANNUM = "labelap8";
    private static final String LBL_BUDGEETPROCENT = "lblbudgetprocent";
    private static final String PIC_SIZE = "48px";
    private static final int FONT_SIZE = 14;
    private static final String COMPANY_INFO_PANEL = "companyinfopanel";

    @Override
    public void afterBindData(EventObject e) {
        String orgId = (String) this.getView().getFormShowParameter().getCustomParam("orgId");
        //只有传入组织id时才设置负责人图片、姓名及组织信息
        if (!HRStringUtils.isEmpty(orgId)) {
            AdminOrgLeaderInfoHelper.setLeaderImgAndName(this.getView(), Long.valueOf(orgId));
            assembleTabpageOrgInfo(orgId);
        }

        //处理数字
        IFormView view = getView();
        // Only these three ids get figures. Any other id, including none, leaves the statistic
        // labels as the form defines them.
        if ("100000".equals(orgId)) {
            setText(LBL_ENROLLNUM, "152", view);
            setText(LBL_FLUCTUATIONINNUM, "56", view);
            setText(LBL_FLUCTUATHIONOUTNUM, "25", view);
            setText(LBL_EMPHIRENUM, "57", view);
            setText(LBL_RESIGNUM, "8", view);
            setText(LBL_DEPTPERSONNUM, "520", view);
            setText(LBL_ONPOSITIONVAL, "480", view);
            setText(LBL_POSITIONPLANNUM, "600", view);
            setText(LBL_BUDGEETPROCENT, "80%", view);
        } else if ("513478270172389376".equals(orgId)) {
            setText(LBL_ENROLLNUM, "58", view);
            setText(LBL_FLUCTUATIONINNUM, "3", view);
            setText(LBL_FLUCTUATHIONOUTNUM, "2", view);
            setText(LBL_EMPHIRENUM, "7", view);
            setText(LBL_RESIGNUM, "0", view);
            setText(LBL_DEPTPERSONNUM, "140", view);
            setText(LBL_ONPOSITIONVAL, "125", view);
            setText(LBL_POSITIONPLANNUM, "150", view);
            setText(LBL_BUDGEETPROCENT, "83%", view);
        } else if ("513479443478601728".equals(orgId)) {
            setText(LBL_ENROLLNUM, "12", view);
            setText(LBL_FLUCTUATIONINNUM, "28", view);
            setText(LBL_FLUCTUATHIONOUTNUM, "8", view);
            setText(LBL_EMPHIRENUM, "9", view);
            setText(LBL_RESIGNUM, "1", view);
            setText(LBL_DEPTPERSONNUM, "180", view);
            setText(LBL_ONPOSITIONVAL, "157", view);
            setText(LBL_POSITIONPLANNUM, "170", view);
            setText(LBL_BUDGEETPROCENT, "92%", view);
        }
        // Set last so the form opens read-only whichever branch ran.
        getView().setStatus(OperationStatus.VIEW);
    }

    private void setText(String key, String value, IFormView view) {
        // Every key must name a Label on the form, or this assignment fails.
        Label label = view.getControl(key);
        label.setText(value);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Both count labels are registered for clicks, but click() below only passes the event to
        // the parent.
        this.addClickListeners("lblsubcompanynum");
        this.addClickListeners("lblsubdeptnum");
    }

    @Override
    public void click(EventObject evt) {
        super.click(evt);

    }

    @Override
    public void loadCustomControlMetas(LoadCustomControlMetasArgs e) {
        super.loadCustomControlMetas(e);
        // The id is read from the FormShowParameter that is the event source rather than from the
        // view.
        FormShowParameter formShowParameter = (FormShowParameter) e.getSource();
        String orgId = (String) formShowParameter.getCustomParam("orgId");
        //同afterBindData监听方法处理同理
        if (!HRStringUtils.isEmpty(orgId)) {
            AdminOrgLeaderInfoHelper.loadLeaderCustomControlMetas(e, Long.valueOf(orgId), PIC_SIZE, FONT_SIZE);
        }
    }

    @Override
    public void beforeBindData(EventObject e) {
        //同afterBindData监听方法加载处理同理
        super.beforeBindData(e);
        String orgId = (String) this.getView().getFormShowParameter().getCustomParam("orgId");
        // Same guard as in afterBindData, so without an id no leader model is added.
        if (!HRStringUtils.isEmpty(orgId)) {
            AdminOrgLeaderInfoHelper.addLeaderCustomControlModel(this.getView(), e, Long.valueOf(orgId), PIC_SIZE, FONT_SIZE);
        }
    }

    private void assembleTabpageOrgInfo(String orgId) {
        //根据部门id,构建基础数据对象
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("haos_adminorg");
        // Only name, establishmentdate and adminorgtype are selected. A missing row skips both
        // updates and leaves the labels untouched.
        QFilter idFilter = new QFilter("id", "=", Long.valueOf(orgId));
        QFilter[] orgFilterArray = new QFilter[1];
        orgFilterArray[0] = idFilter;
        DynamicObject adminOrgDynObj = serviceHelper.queryOne("name,establishmentdate,adminorgtype", orgFilterArray);
        if (adminOrgDynObj != null) {
            // Order matters: setCompanyInfoPanelVisible may show the company panel, and
            // setAdminOrgBaseData can then hide it again when there are no sub-companies, so the
            // count check has the final say.
            setCompanyInfoPanelVisible(adminOrgDynObj);
            setAdminOrgBaseData(adminOrgDynObj);
        }
    }

    private void setAdminOrgBaseData(DynamicObject adminOrgDynObj) {
        // The id is read back as a Long and turned into a String for the helper calls below.
        String orgId = String.valueOf((Long) adminOrgDynObj.get("id"));
        IFormView formview = getView();

        //添加组织名称值
        Label lblAdminOrgName = formview.getControl("lblname");
        lblAdminOrgName.setText(adminOrgDynObj.get("name").toString());
        //处理成立日期
        Label lblEstablishmentDate = formview.getControl("lblestablishmentdate");
        Timestamp establishmentDate = (Timestamp) adminOrgDynObj.get("establishmentdate");
        if (establishmentDate != null) {
            // With no establishment date the label keeps its existing text.
            lblEstablishmentDate.setText(HRDateTimeUtils.getTrancateDateFromTimestamp(establishmentDate));
        }
        // Each helper call takes the org id and a type code: "1020" feeds the sub-company label
        // and "1040" the sub-department label. The array lengths go straight into the labels, e.g.
        // three rows show "3".
        DynamicObject[] subCompanyArray =  AdminOrgBusinesServiceHelper.getSubCompanyDynamicObjectArray(orgId,"1020");
        Label lblsuborgnum = formview.getControl("lblsubcompanynum");
        lblsuborgnum.setText(String.valueOf(subCompanyArray.length));
        DynamicObject[] subDpetArray = AdminOrgBusinesServiceHelper.getSubCompanyDynamicObjectArray(orgId,"1040");
        Label lblsubdeptnum = formview.getControl("lblsubdeptnum");
        lblsubdeptnum.setText(String.valueOf(subDpetArray.length));
        // A zero count hides the matching panel, but a non-zero count never shows it. Otherwise
        // visibility comes from the form or from setCompanyInfoPanelVisible.
        if(subCompanyArray.length==0){
            //子公司为空，隐藏子公司面板
            getView().setVisible(Boolean.FALSE, COMPANY_INFO_PANEL);
        }
        if(subDpetArray.length==0){
            //子部门为空，隐藏子部门面板 flexpanelap4
            getView().setVisible(Boolean.FALSE, "flexpanelap4");
        }
    }


    /**
     * 只有公司下的组织才有子公司
     */
    private void setCompanyInfoPanelVisible(DynamicObject adminOrgDynObj) {
        DynamicObject adminorgtypeDynObj = (DynamicObject) adminOrgDynObj.get("adminorgtype");
        Long adminOrgTypeId = (Long) adminorgtypeDynObj.get("id");
        //获取组织类型编码判断是否有子公司，分公司属性的分算子公司，其它的不算
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("haos_adminorgtype");
        // The type referenced on the org row is reloaded from haos_adminorgtype by its id to reach
        // its adminorgtypest reference.
        adminorgtypeDynObj = serviceHelper.queryOne(adminOrgTypeId);
        DynamicObject adminorgtypestDynObj = (DynamicObject) adminorgtypeDynObj.get("adminorgtypest");
        Long adminOrgTypeEstId = (Long) adminorgtypestDynObj.get("id");
        // The adminorgtypest id is compared as text with "1040". A match hides the company panel;
        // any other id shows it.
        if ("1040".equals(String.valueOf(adminOrgTypeEstId))) {
            //为部门时子公司隐藏（部门属性）
            getView().setVisible(Boolean.FALSE, COMPANY_INFO_PANEL);
        } else {
            //为公司子公司、分公司展示
            getView().setVisible(Boolean.TRUE, COMPANY_INFO_PANEL);
        }
    }


}
