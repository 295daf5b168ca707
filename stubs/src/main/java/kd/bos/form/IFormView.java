// Stand-in for the host API: a form's view, as its plugins see it.
package kd.bos.form;

import java.util.List;
import java.util.Map;

import kd.bos.bill.OperationStatus;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.Control;

public interface IFormView {

    String getPageId();

    FormShowParameter getFormShowParameter();

    IDataModel getModel();

    <T extends Control> T getControl(String key);

    void createControlIndex(List<Control> controls);

    void updateControlMetadata(String key, Map<String, Object> metadata);

    void setVisible(Boolean visible, String... keys);

    void setStatus(OperationStatus status);

    void updateView();

    void showForm(FormShowParameter parameter);

    IFormView getView(String pageId);

    IFormView getParentView();

    void sendFormAction(IFormView view);

    void returnDataToParent(Object data);

    void close();

    <T> T getService(Class<T> type);

    OperationResult invokeOperation(String operateKey);

    void showOperationResult(OperationResult result, String title);

    void showErrorNotification(String message);

    void showErrMessage(String message, String title);
}
