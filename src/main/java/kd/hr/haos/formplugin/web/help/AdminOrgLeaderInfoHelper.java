/*
 * Builds and fills a form area that shows an administrative organization's main responsible
 * persons as a picture plus a name. The three leader methods each fetch the leaders again from the
 * hbss service's getMainChargePeoByOrgId for the same org id. The code expects them to run in
 * order: loadLeaderCustomControlMetas declares the controls, addLeaderCustomControlModel adds
 * their runtime instances to the flexpanelap container, and setLeaderImgAndName fills them. All
 * three share the keys respLeaderImg0..3 and respLeaderName0..3 and handle at most four leaders.
 * The last two methods read single rows from hbss_person.
 */
package kd.hr.haos.formplugin.web.help;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.bos.form.container.Container;
import kd.bos.form.control.Image;
import kd.bos.form.control.Label;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.form.Margin;
import kd.bos.metadata.form.Style;
import kd.bos.metadata.form.container.FlexPanelAp;
import kd.bos.metadata.form.control.ImageAp;
import kd.bos.metadata.form.control.LabelAp;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRImageUrlUtil;

public class AdminOrgLeaderInfoHelper {
    private static Log logger = LogFactory.getLog(AdminOrgLeaderInfoHelper.class);

    private static final String PX_10 = "10px";
    /**
     * Suffix for each wrapper panel's key, so the picture of leader 0 sits in a panel keyed
     * respLeaderImg0panelAp.
     */
    private static final String STR_PANEL_AP = "panelAp";

    /**
     * 加载组织负责人
     * @param e
     * @param orgId
     * @param picSize
     * @param fontSize
     */
    public static void loadLeaderCustomControlMetas(LoadCustomControlMetasArgs e, Long orgId, String picSize,
        int fontSize) {

        // A null org id adds nothing to e, so the form loads no leader metadata.
        if (orgId != null) {
            List<Long> idList = new ArrayList<>();
            idList.add(orgId);
            // The single-id list is passed as the only argument, and the untyped service result is
            // cast to DynamicObject[].
            DynamicObject[] adminorgRespLeaderArray = (DynamicObject[])HRMServiceHelper.invokeHRMPService("hbss",
                "IHBSSService", "getMainChargePeoByOrgId", new Object[] {idList});

            FlexPanelAp panelAp = new FlexPanelAp();
            panelAp.setKey("respcardpanel10");
            // Each leader adds an image panel and a name panel keyed by index, e.g. respLeaderImg0
            // and respLeaderName0; the break at i == 3 caps this at four leaders (indexes 0 to
            // 3).
            for (int i = 0; i < adminorgRespLeaderArray.length; i++) {
                FlexPanelAp headPanelAp = createRespPersonImgPanlAp("respLeaderImg" + i, picSize);
                panelAp.getItems().add(headPanelAp);

                FlexPanelAp headNamePanelAp =
                    createRespPersonNameLabelPanlAp("respLeaderName" + i, adminorgRespLeaderArray[i].getString("person.name"), fontSize);
                panelAp.getItems().add(headNamePanelAp);
                if (i == 3) {
                    break;
                }
            }
            // Emitting the items under id flexpanelap attaches the leader panels to the form's
            // existing flexpanelap container, which addLeaderCustomControlModel also looks up.
            Map<String, Object> mapNameHead = new HashMap<>();
            mapNameHead.put("id", "flexpanelap");
            mapNameHead.put("items", panelAp.createControl().get("items"));
            e.getItems().add(mapNameHead);
        }

    }

    /**
     * 通过formview.getControl向运行时面板添加组织负责人的头像和姓名控件
     * */
    public static void addLeaderCustomControlModel(IFormView formview, EventObject e, Long orgId, String picSize,
        int fontSize) {
        if (orgId != null) {
            List<Long> idList = new ArrayList<>();
            idList.add(orgId);
            DynamicObject[] adminorgRespLeaderArray = (DynamicObject[])HRMServiceHelper.invokeHRMPService("hbss",
                "IHBSSService", "getMainChargePeoByOrgId", new Object[] {idList});
            Container myFldPanel = formview.getControl("flexpanelap");
            for (int i = 0; i < adminorgRespLeaderArray.length; i++) {
                FlexPanelAp headPanelAp = createRespPersonImgPanlAp("respLeaderImg" + i, picSize);
                // Only the children of the built wrapper panel are added, so the container
                // receives the Image itself and not its panelAp wrapper.
                myFldPanel.getItems().addAll(((Container)headPanelAp.buildRuntimeControl()).getItems());
                // Re-indexing after each add registers the new controls with the view, which is
                // what lets setEmpName find them later by key.
                formview.createControlIndex(myFldPanel.getItems());

                FlexPanelAp headNamePanelAp =
                    createRespPersonNameLabelPanlAp("respLeaderName" + i, adminorgRespLeaderArray[i].getString("person.name"), fontSize);

                myFldPanel.getItems().addAll(((Container)headNamePanelAp.buildRuntimeControl()).getItems());
                formview.createControlIndex(myFldPanel.getItems());
                // Like the metadata loader, this stops after index 3, so up to four leaders get
                // runtime controls.
                if (i == 3) {
                    return;
                }

            }
        }
    }

    /**
     * Refetches the leaders and fills the controls created earlier. With at least one leader, it
     * hides noperson and shows lblleader. With none, it hides only lblleader and leaves noperson
     * as it is.
     */
    public static void setLeaderImgAndName(IFormView formview, Long orgId) {
        if (orgId != null) {
            List<Long> idList = new ArrayList<>();
            idList.add(orgId);
            DynamicObject[] adminorgRespLeaderArray = (DynamicObject[])HRMServiceHelper.invokeHRMPService("hbss",
                "IHBSSService", "getMainChargePeoByOrgId", new Object[] {idList});
            if (adminorgRespLeaderArray != null && adminorgRespLeaderArray.length > 0) {
                formview.setVisible(Boolean.FALSE, "noperson");
                formview.setVisible(Boolean.TRUE, "lblleader");
                setEmpName(formview, adminorgRespLeaderArray);
            } else {
                formview.setVisible(Boolean.FALSE, "lblleader");
            }
        }
    }

    /**
     * Relies on respLeaderImg{i} and respLeaderName{i} existing for each index it reaches. An
     * empty headsculpture falls back to a default person image path before HRImageUrlUtil turns it
     * into a full URL.
     */
    private static void setEmpName(IFormView formview, DynamicObject[] adminorgRespLeaderArray) {
        for (int i = 0; i < adminorgRespLeaderArray.length;i++) {
            Image respImg = formview.getControl("respLeaderImg" + i);
            String url = adminorgRespLeaderArray[i].getString("person.headsculpture");
            if(StringUtils.isEmpty(url)){
                url = "/images/pc/emotion/default_person_82_82.png";
            }
            respImg.setUrl(HRImageUrlUtil.getImageFullUrl(url));
            Label respNameLabel = formview.getControl("respLeaderName" + i);
            String empName = adminorgRespLeaderArray[i].getString("person.name");
            respNameLabel.setText(empName);
            // Stopping at index 3 matches the four control pairs the two loaders create.
            if (i == 3) {
                break;
            }
        }
    }

    /**
     * The image's id and key both equal identity, which is the key setEmpName later uses to find
     * it. picSize is used for both width and height, so the picture is square, with a 30px corner
     * radius.
     */
    private static FlexPanelAp createRespPersonImgPanlAp(String identity, String picSize) {
        FlexPanelAp headPanelAp = new FlexPanelAp();
        headPanelAp.setKey(identity + STR_PANEL_AP);
        ImageAp respPersonImgAp = new ImageAp();
        respPersonImgAp.setId(identity);
        respPersonImgAp.setKey(identity);
        respPersonImgAp
            .setName(new LocaleString(ResManager.loadKDString("组织负责人", "AdminOrgLeaderInfoHelper_0",
                "hrmp-haos-formplugin")));
        respPersonImgAp.setWidth(new LocaleString(picSize));
        respPersonImgAp.setHeight(new LocaleString(picSize));
        respPersonImgAp.setRadius("30px");
        headPanelAp.getItems().add(respPersonImgAp);

        return headPanelAp;
    }

    /**
     * The label's name carries the person's name as its initial text. It is indented 10px on both
     * sides to space it from the neighbouring pictures.
     */
    private static FlexPanelAp createRespPersonNameLabelPanlAp(String identity, String personName, int fontSize) {
        FlexPanelAp headPanelAp = new FlexPanelAp();
        headPanelAp.setKey(identity + STR_PANEL_AP);
        LabelAp respPersonLblAp = new LabelAp();
        respPersonLblAp.setId(identity);
        respPersonLblAp.setKey(identity);
        respPersonLblAp.setName(new LocaleString(personName));
        respPersonLblAp.setFontSize(fontSize);
        Style style = new Style();
        Margin margin = new Margin();
        margin.setLeft(PX_10);
        margin.setRight(PX_10);
        style.setMargin(margin);
        respPersonLblAp.setStyle(style);
        headPanelAp.getItems().add(respPersonLblAp);

        return headPanelAp;
    }

    /**
     * Fills only the first slot (respLeaderImg0 and respLeaderName0) from the hbss_person row with
     * this id, using picturefield rather than headsculpture. It does nothing when the form has no
     * respLeaderImg0 control.
     */
    public static void setAdminOrgLeaderInfo(IFormView formview, Long userId) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_person");
        QFilter idFilter = new QFilter("id", "=", userId);
        QFilter[] idFilterArray = new QFilter[] {idFilter};
        DynamicObject userDynObj = serviceHelper.queryOne("id,picturefield,email,name,position,phone,dpt", idFilterArray);

        Image respImg = formview.getControl("respLeaderImg0");
        if (respImg != null) {
            respImg.setUrl(HRImageUrlUtil.getImageFullUrl(userDynObj.getString("picturefield")));

            Label respNameLabel = formview.getControl("respLeaderName0");
            String empName = userDynObj.get("name").toString();
            respNameLabel.setText(empName);
        }
    }

    /**
     * Looks up the hbss_person row whose id equals creatorId and returns only its id, name and
     * headsculpture.
     */
    public static DynamicObject getHRPersonInfo(String creatorId) {
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hbss_person");
        QFilter idFilter = new QFilter("id", "=", creatorId);
        QFilter[] idFilterArray = new QFilter[] {idFilter};
        DynamicObject creatorObject =
            serviceHelper.queryOne("id,name,headsculpture", idFilterArray);
        return creatorObject;
    }
}
