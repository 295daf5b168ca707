// Stand-in for the host API: builds the show parameters of common forms.
package kd.bos.form;

import kd.bos.list.ListShowParameter;

public final class ShowFormHelper {

    private ShowFormHelper() {
    }

    /** A list of the bill form's rows to pick from, shown modally. */
    public static ListShowParameter createShowListForm(String billFormId, boolean isMultiSelect, int f7Style,
            boolean isShowApproved) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId("bos_listf7");
        parameter.setBillFormId(billFormId);
        parameter.setMultiSelect(isMultiSelect);
        parameter.setShowApproved(isShowApproved);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        return parameter;
    }
}
