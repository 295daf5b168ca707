/*
 * Runs a confirmation dialog for a delete, enable or disable action, with the action read from the
 * "opertype" custom parameter and a blank value treated as "delete" each time it is read. Before
 * the form opens, a missing caption is filled from that action. After binding, the count, title
 * and operation labels are rebuilt from caller parameters, and a date field is shown when the
 * caller flags it. Confirm resolves a class and method named in the parameters, invokes them by
 * reflection with the "parameters" value and this view, then returns a result map to the parent.
 * Export builds an Excel file from caller-supplied rows and headers and starts a client download.
 */
package kd.hr.haos.formplugin.web.projectteam;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.form.control.LabelAp;
import kd.hr.hbp.business.servicehelper.HRExportDataHelper;
import kd.hr.hbp.business.servicehelper.HRExportHeadObject;
import kd.hr.hbp.common.util.HRJSONUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.common.util.HRTypesContainer;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class HaosOperConfirmPlugin extends HRDynamicFormBasePlugin {

    /**
     * Receives reflective invocation errors and export I/O errors, which are logged and not
     * rethrown by the logging call itself.
     */
    private static final Log logger = LogFactory.getLog(HaosOperConfirmPlugin.class);

    /**
     * Resource project id passed to ResManager.loadKDString for every localized default text in
     * this plugin.
     */
    private static final String SYSTEMTYPE = "hrmp-haos-formplugin";

    /**
     * The caption is set before super.preOpenForm, so a caller-supplied caption wins and only an
     * empty one is replaced; for example, opertype "enable" with no caption yields the "启用确认"
     * resource text.
     */
    @Override
    public void preOpenForm(PreOpenFormEventArgs e){
        String caption = (String) e.getFormShowParameter().getCustomParam("caption");
        String operType = (String) e.getFormShowParameter().getCustomParam("opertype");
        operType = StringUtils.isBlank(operType) ? "delete" : operType;
        caption = updateCaption(caption, operType);
        e.getFormShowParameter().setCaption(caption);
        super.preOpenForm(e);
    }
    /**
     * The counts arrive as strings and are written to labels unchanged. Date flags that come back
     * empty are set to false before updatePage unboxes them in its if tests.
     */
    @Override
    public void afterBindData(EventObject e){
        super.afterBindData(e);
        String allNum = (String) getView().getFormShowParameter().getCustomParam("allnum");
        String fitNum = (String) getView().getFormShowParameter().getCustomParam("fitnum");
        String noFitNum = (String) getView().getFormShowParameter().getCustomParam("nofitnum");
        String operType = (String) getView().getFormShowParameter().getCustomParam("opertype");
        operType = StringUtils.isBlank(operType) ? "delete" : operType;
        String operTypeTitle = (String) getView().getFormShowParameter().getCustomParam("opertypetitle");

        Boolean valideCoin = (Boolean) getView().getFormShowParameter().getCustomParam("isvalidedate");
        valideCoin = ObjectUtils.isEmpty(valideCoin) ? false : valideCoin;
        Boolean invalideCoin = (Boolean) getView().getFormShowParameter().getCustomParam("isinvalidedate");
        invalideCoin = ObjectUtils.isEmpty(invalideCoin) ? false : invalideCoin;
        String operation = (String) getView().getFormShowParameter().getCustomParam("operation");

        updatePage(allNum, fitNum, noFitNum, operType, operTypeTitle, valideCoin, invalideCoin, operation);

    }


    /**
     * 注册事件监听
     */
    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // These keys must match the cases in click; a control registered here without a case is
        // ignored.
        this.addClickListeners("confirm");
        this.addClickListeners("exportexcel");
    }

    @Override
    public void click(EventObject evt) {
        Control sControl = (Control) evt.getSource();
        switch (sControl.getKey()) {
            case "confirm":
                execuOpera(evt);
                break;
            case "exportexcel":
                exportExcel();
                break;
            default:
                break;
        }
    }

    /**
     * The target must be declared on the named class itself (getDeclaredMethod does not find
     * inherited methods) with exactly (Object, IFormView) parameters, and an instance method also
     * needs a no-argument constructor for newInstance. On success the parent gets ret=true and the
     * dialog closes; on any failure the parent gets ret=false plus a message, the error is shown,
     * and the exception is rethrown.
     */
    private void execuOpera(EventObject evt){
        // The date is read from the model before the call, so the map carries what the user
        // entered in this dialog.
        Map<String, Object> returnData = dealReturnData();
        // 1. 获取动态接口调用所需的参数，全类名，方法名，方法参数
        String className = (String) getView().getFormShowParameter().getCustomParam("classname");
        String methodName = (String) getView().getFormShowParameter().getCustomParam("methodname");
        Object parameters = getView().getFormShowParameter().getCustomParam("parameters");

        // The call details are echoed back so the parent can tell which operation the result
        // belongs to.
        returnData.put("classname", className);
        returnData.put("methodname", methodName);
        returnData.put("parameters", parameters);

        try {
            // 2. 获取类实例
            Class<?> cls = HRTypesContainer.getOrRegister(className);
            Method method = cls.getDeclaredMethod(methodName, Object.class, IFormView.class);
            int modifiers = method.getModifiers();
            // For a static method the class object is passed as the receiver, which Method.invoke
            // ignores for static targets.
            if (Modifier.isStatic(modifiers)) {
                // 静态方法，直接invoke触发
                method.invoke(cls, parameters, this.getView());
            } else {
                method.invoke(cls.newInstance(), parameters, this.getView());
            }
            // Only reached when the invoked method returns normally.
            returnData.put("ret", Boolean.TRUE);
            this.getView().returnDataToParent(returnData);
            this.getView().close();
        } catch (Exception e) {
            logger.error(e);
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException; unwrapping it shows the business error's message instead
            // of the wrapper's own.
            Throwable error = e instanceof InvocationTargetException ? e.getCause() : e;
            returnData.put("ret", Boolean.FALSE);
            returnData.put("message", error.getMessage());
            this.getView().returnDataToParent(returnData);
            this.getView().showErrMessage(error.getMessage(), "error");

            // The exception is rethrown only after the failure result has gone to the parent and
            // the message has been shown.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only "enable" adds "validedate" and only "disable" adds "invalidedate"; "delete" and unknown
     * types return an empty map.
     */
    private Map<String, Object> dealReturnData(){
        Map<String, Object> returnData = new HashMap<>();
        String operType = (String) this.getView().getFormShowParameter().getCustomParam("opertype");
        operType = StringUtils.isBlank(operType) ? "delete" : operType;
        IDataModel model = this.getView().getModel();
        switch (operType) {
            case "delete" :
                break ;
            case "enable":
                returnData.put("validedate", model.getValue("validedate"));
                break;
            case "disable" :
                returnData.put("invalidedate", model.getValue("invalidedate"));
                break ;
            default :
                break ;
        }
        return returnData;
    }

    /**
     * Header parse and URL generation fail independently: a parse error leaves the empty header
     * list in place, and a failed or empty URL means no download action is sent.
     */
    private void exportExcel() {
        String excelName = (String) this.getView().getFormShowParameter().getCustomParam("excelname");
        List<Map<String, Object>> exportDataList = (List<Map<String, Object>>) this.getView().getFormShowParameter().getCustomParam("exportdatalist");
        List<HRExportHeadObject> headDataList = new ArrayList<HRExportHeadObject>();
		try {
			// "headdatalist" is expected as JSON text, since it is turned into a string and cast
			// into a list of HRExportHeadObject.
			headDataList = HRJSONUtils.cast(this.getView().getFormShowParameter().getCustomParam("headdatalist").toString(), List.class, HRExportHeadObject.class);
		} catch (IOException e) {
			logger.error(e);
		}
		String exportUrl = null;
		try {
			exportUrl = HRExportDataHelper.getExportExcelUrl(excelName, exportDataList, headDataList);
		} catch (IOException e) {
			logger.error(e);
		}
		if (!HRStringUtils.isEmpty(exportUrl)) {
			IClientViewProxy clientViewProxy = this.getView().getService(IClientViewProxy.class);
		    clientViewProxy.addAction("download", exportUrl);
	    }
    }

    /**
     * Each label is replaced by new metadata that carries the passed text. The date panel and both
     * date fields are hidden first, and only the branch for the current type may show one again.
     * For example, "disable" with the flag set and no title shows datepanel and invalidedate, with
     * the title "禁用操作"; for an unknown type the title stays as given.
     */
    private void updatePage(String allNum, String fitNum, String noFitNum, String operType, String operTypeTitle, Boolean valideDateCoin, Boolean invalideDateCoin, String operation) {
        LabelAp lblAllNum = createLabel("allnum", allNum);
        this.getView().updateControlMetadata("allnum", lblAllNum.createControl());

        LabelAp lblFitNum = createLabel("fitnum", fitNum);
        this.getView().updateControlMetadata("fitnum", lblFitNum.createControl());

        LabelAp lblNoFitNum = createLabel("nofitnum", noFitNum);
        this.getView().updateControlMetadata("nofitnum", lblNoFitNum.createControl());

        this.getView().setVisible(false, "datepanel", "validedate", "invalidedate");
        switch (operType) {
            case "delete" :
                operTypeTitle = StringUtils.isNotBlank(operTypeTitle) ? operTypeTitle : ResManager.loadKDString("删除操作" , "OPER_TYPE_DELETE_0", SYSTEMTYPE) ;
                break ;
            case "enable":
                operTypeTitle = StringUtils.isNotBlank(operTypeTitle) ? operTypeTitle : ResManager.loadKDString("启用操作" , "OPER_TYPE_ENABLE_0", SYSTEMTYPE) ;
                if(valideDateCoin) {
                    this.getView().setVisible(true, "datepanel", "validedate");
                }
                break;
            case "disable" :
                operTypeTitle = StringUtils.isNotBlank(operTypeTitle) ? operTypeTitle : ResManager.loadKDString("禁用操作" , "OPER_TYPE_DISABLE_0", SYSTEMTYPE) ;
                if(invalideDateCoin) {
                    this.getView().setVisible(true, "datepanel", "invalidedate");
                }
                break ;
            default :
                break ;
        }

        // The same title text is written to the three controls opertypetitle0, opertypetitle1 and
        // opertypetitle2.
        for(int i = 0; i < 3; i++) {
            LabelAp lblOperTypeTitle = createLabel("opertypetitle" + i, operTypeTitle);
            this.getView().updateControlMetadata("opertypetitle" + i, lblOperTypeTitle.createControl());
        }

        // A blank operation label falls back to the "协作关系" resource text.
        operation = StringUtils.isNotBlank(operation) ? operation : ResManager.loadKDString("协作关系" , "OPERATION_INFO", SYSTEMTYPE) ;
        LabelAp lblOpertion = createLabel("operation", operation);
        this.getView().updateControlMetadata("operation", lblOpertion.createControl());
    }

    /**
     * Only an empty caption is replaced, and an unknown operType leaves it empty.
     */
    private String updateCaption(String caption, String operType){
        if(ObjectUtils.isEmpty(caption)){
            switch (operType) {
                case "delete" :
                    caption = ResManager.loadKDString("删除确认" , "OPER_TYPE_DELETE_1", SYSTEMTYPE) ;
                    break ;
                case "enable":
                    caption = ResManager.loadKDString("启用确认" , "OPER_TYPE_ENABLE_1", SYSTEMTYPE) ;
                    break ;
                case "disable" :
                    caption = ResManager.loadKDString("禁用确认" , "OPER_TYPE_DISABLE_1", SYSTEMTYPE) ;
                    break ;
                default :
                    break ;
            }
        }
        return caption;
    }

    /**
     * The key must equal the target control's key, because updatePage passes the same key to
     * updateControlMetadata.
     */
    private LabelAp createLabel(String key, String name) {
        LabelAp lbl = new LabelAp();
        lbl.setKey(key);
        lbl.setName(new LocaleString(name));
        return lbl;
    }
}
