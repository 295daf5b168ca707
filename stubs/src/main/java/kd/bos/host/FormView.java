// Stand-in for the host API: the host's side of an open form or list. It attaches the plugins that the form's layout
// (forms/<formId>.json: plugins, listPlugins, entity, controls, fields, params, columns, filters) names, runs their events, and keeps
// what a person would see and what the host would do next, for the start and the tests to read.
package kd.bos.host;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.IBillView;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.list.column.AbstractColumnDesc;
import kd.bos.entity.operate.SaveAndNew;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.tree.TreeNode;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.filter.FilterColumn;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;
import kd.bos.form.control.Image;
import kd.bos.form.control.Label;
import kd.bos.form.control.ProgressBar;
import kd.bos.form.control.TreeView;
import kd.bos.form.control.Vector;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.LoadCustomControlMetasArgs;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.IListView;
import kd.bos.list.ITreeListView;
import kd.bos.list.ListShowParameter;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.list.events.ListRowClickEvent;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.form.IFormController;
import kd.bos.orm.query.QFilter;

public class FormView implements IBillView, IListView, ITreeListView, ITreeModel, IDataModel, IPageCache,
        IClientViewProxy, IFormController {

    private final FormShowParameter parameter;
    private final FormView parent;
    private final JSONObject layout;
    private final String entity;
    private final List<AbstractFormPlugin> plugins = new ArrayList<>();
    private final Map<String, Control> controls = new LinkedHashMap<>();
    private final Map<String, Boolean> visibility = new LinkedHashMap<>();
    private final Map<String, String> pageCache = new HashMap<>();
    private final Map<String, FormView> children = new LinkedHashMap<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final Map<String, Map<String, Object>> controlMetadata = new LinkedHashMap<>();
    private final Map<String, Object> clientActions = new LinkedHashMap<>();
    private final List<FilterColumn> filterColumns = new ArrayList<>();
    private DynamicObject dataEntity;
    private boolean dataChanged;
    private BillOperationStatus billStatus;
    private Object returnData;
    private boolean closed;
    private boolean closeDelivered;
    private int depth;
    private List<DynamicObject> rows = new ArrayList<>();
    private final List<Map<String, Object>> cells = new ArrayList<>();
    private Object focusRowPkId;
    private TreeNode root;
    private String currentNodeId;

    private FormView(FormShowParameter parameter, FormView parent) {
        this.parameter = parameter;
        this.parent = parent;
        this.layout = layout(formIdOf(parameter));
        if (layout == null) {
            throw new IllegalArgumentException("no layout forms/" + formIdOf(parameter) + ".json");
        }
        this.entity = layout.getString("entity");
    }

    /** Opens a form (or, for a ListShowParameter with a bill form id, a list) as the host does. */
    public static FormView open(FormShowParameter parameter) {
        FormView view = new FormView(parameter, null);
        view.start();
        return view;
    }

    private static String formIdOf(FormShowParameter parameter) {
        return parameter instanceof ListShowParameter && ((ListShowParameter) parameter).getBillFormId() != null
                ? ((ListShowParameter) parameter).getBillFormId() : parameter.getFormId();
    }

    private static JSONObject layout(String formId) {
        try (InputStream in = FormView.class.getResourceAsStream("/forms/" + formId + ".json")) {
            return in == null ? null : JSON.parseObject(in, JSONObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void start() {
        if (parameter instanceof BaseShowParameter) {
            billStatus = ((BaseShowParameter) parameter).getBillStatus();
        }
        JSONObject params = layout.getJSONObject("params");
        if (params != null) {
            params.forEach(parameter.getCustomParams()::putIfAbsent);
        }
        JSONObject controlTypes = layout.getJSONObject("controls");
        if (controlTypes != null) {
            controlTypes.forEach((key, type) -> {
                Control control = newControl((String) type);
                control.setKey(key);
                createControlIndex(java.util.Collections.singletonList(control));
            });
        }
        boolean list = parameter instanceof ListShowParameter;
        List<Object> classNames = layout.getJSONArray(list ? "listPlugins" : "plugins");
        for (Object className : classNames == null ? new ArrayList<>() : classNames) {
            try {
                AbstractFormPlugin plugin = (AbstractFormPlugin) Class.forName((String) className).newInstance();
                plugin.setView(this);
                plugins.add(plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        event(() -> {
            EventObject e = new EventObject(this);
            plugins.forEach(AbstractFormPlugin::initialize);
            plugins.forEach(p -> p.registerListener(e));
            PreOpenFormEventArgs preOpen = new PreOpenFormEventArgs(parameter);
            plugins.forEach(p -> p.preOpenForm(preOpen));
            LoadCustomControlMetasArgs metas = new LoadCustomControlMetasArgs(parameter);
            plugins.forEach(p -> p.loadCustomControlMetas(metas));
            metas.getItems().forEach(m -> controlMetadata.put(String.valueOf(m.get("id")), m));
            Object pkId = parameter instanceof BaseShowParameter ? ((BaseShowParameter) parameter).getPkId() : null;
            DynamicObject stored = pkId == null || entity == null ? null : DataStore.find(entity, pkId);
            dataEntity = new DynamicObject(entity);
            if (stored != null) {
                dataEntity.getValues().putAll(stored.getValues());
            } else {
                JSONObject fields = layout.getJSONObject("fields");
                if (fields != null) {
                    dataEntity.getValues().putAll(fields);
                }
                plugins.forEach(p -> p.afterCreateNewData(e));
            }
            plugins.forEach(p -> p.beforeBindData(e));
            plugins.forEach(p -> p.afterBindData(e));
            if (list) {
                List<Object> filters = layout.containsKey("filters") ? layout.getJSONArray("filters") : new ArrayList<>();
                filters.forEach(f -> filterColumns.add(new CommonFilterColumn((String) f)));
                FilterContainerInitArgs init = new FilterContainerInitArgs(this, filterColumns);
                listPlugins().forEach(p -> p.filterContainerInit(init));
                refresh();
            }
        });
    }

    private static Control newControl(String type) {
        switch (type) {
            case "Label":
                return new Label();
            case "Image":
                return new Image();
            case "Vector":
                return new Vector();
            case "ProgressBar":
                return new ProgressBar();
            case "Container":
                return new Container();
            case "TreeView":
                return new TreeView();
            case "BasedataEdit":
                return new BasedataEdit();
            default:
                return new Control();
        }
    }

    private List<AbstractListPlugin> listPlugins() {
        return plugins.stream().filter(p -> p instanceof AbstractListPlugin).map(p -> (AbstractListPlugin) p)
                .collect(Collectors.toList());
    }

    private void each(Consumer<AbstractFormPlugin> call) {
        event(() -> plugins.forEach(call));
    }

    /** Runs one event; a close asked for during it takes effect when it ends, as does the data returned. */
    private void event(Runnable run) {
        depth++;
        try {
            run.run();
        } finally {
            depth--;
        }
        if (depth == 0 && closed && !closeDelivered) {
            closeDelivered = true;
            CloseCallBack callBack = parameter.getCloseCallBack();
            if (parent != null && callBack != null) {
                ClosedCallBackEvent closedEvent = new ClosedCallBackEvent(parent, callBack.getActionId(), returnData);
                parent.each(p -> {
                    if (p.getClass().getName().equals(callBack.getClassName())) {
                        p.closedCallBack(closedEvent);
                    }
                });
            }
        }
    }

    /**
     * The property built here knows only its key and uses that key as its display name, whereas
     * the host's property carries the field's caption from the entity's metadata.
     */
    private static IDataEntityProperty field(String name) {
        return new IDataEntityProperty() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public LocaleString getDisplayName() {
                return new LocaleString(name);
            }
        };
    }

    // ---- what a person does ----

    public void click(String key) {
        Control control = controls.get(key);
        EventObject evt = new EventObject(control);
        event(() -> control.getClickListeners().forEach(listener -> listener.click(evt)));
    }

    public void itemClick(String toolbarKey, String itemKey) {
        Control toolbar = controls.get(toolbarKey);
        ItemClickEvent evt = new ItemClickEvent(toolbar, itemKey);
        event(() -> toolbar.getClickListeners().stream().filter(l -> l instanceof AbstractFormPlugin)
                .forEach(l -> ((AbstractFormPlugin) l).itemClick(evt)));
    }

    /** Runs an operation ("save" stores the data entity; "saveandnew" is a save from that button). */
    public OperationResult doOperation(String operateKey) {
        // Only save does anything here: it copies the data entity into DataStore with no
        // validation. Any other key just raises afterDoOperation with an untouched result, whereas
        // the host validates and carries out each operation with its own services.
        Object source = "saveandnew".equals(operateKey) ? new SaveAndNew() : this;
        String key = source instanceof SaveAndNew ? "save" : operateKey;
        OperationResult result = new OperationResult();
        if ("save".equals(key)) {
            if (entity == null) {
                result.setSuccess(false);
                result.getAllErrorOrValidateInfo().add("form " + parameter.getFormId() + " has no entity to save");
            } else {
                DynamicObject row = new DynamicObject(entity);
                row.getValues().putAll(dataEntity.getValues());
                DataStore.save(entity, row);
                dataEntity.set("id", row.get("id"));
                dataChanged = false;
            }
        }
        AfterDoOperationEventArgs args = new AfterDoOperationEventArgs(source, key, result);
        each(p -> p.afterDoOperation(args));
        return result;
    }

    /** Opens the pick list of a base-data field; gives the parameter the plugins prepared. */
    public ListShowParameter openF7(String fieldKey) {
        // Nothing is shown here: the parameter the listeners prepared is handed back to the
        // caller, whereas the host opens the pick list for the person.
        BasedataEdit edit = (BasedataEdit) controls.get(fieldKey);
        ListShowParameter list = new ListShowParameter();
        list.setFormId("bos_listf7");
        BeforeF7SelectEvent evt = new BeforeF7SelectEvent(edit, field(fieldKey), list);
        event(() -> edit.getBeforeF7SelectListeners().forEach(l -> l.beforeF7Select(evt)));
        return list;
    }

    public void clickNode(String nodeId) {
        setCurrentNodeId(nodeId);
        refresh();
    }

    public void doubleClickRow(Object pkId) {
        focusRowPkId = pkId;
        ListRowClickEvent evt = new ListRowClickEvent(this, new ListSelectedRow(pkId));
        event(() -> listPlugins().forEach(p -> p.listRowDoubleClick(evt)));
    }

    public void clickLink(String fieldName, Object pkId) {
        focusRowPkId = pkId;
        HyperLinkClickArgs args = new HyperLinkClickArgs(this, fieldName);
        event(() -> listPlugins().forEach(p -> p.billListHyperLinkClick(args)));
    }

    /** The person opens a row's bill from the list. */
    public void openRow(Object pkId) {
        focusRowPkId = pkId;
        BaseShowParameter bill = new BaseShowParameter();
        bill.setFormId(entity);
        bill.setPkId(pkId);
        bill.setStatus(OperationStatus.VIEW);
        BeforeShowBillFormEvent before = new BeforeShowBillFormEvent(this, bill);
        event(() -> {
            listPlugins().forEach(p -> p.beforeShowBill(before));
            showForm(bill);
        });
    }

    // ---- what the view shows ----

    public List<AbstractFormPlugin> getPlugins() {
        return plugins;
    }

    public Map<String, Control> getControls() {
        return controls;
    }

    /** The visibility that the plugins set, by control key. */
    public Map<String, Boolean> getVisibility() {
        return visibility;
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    public List<String> getMessages() {
        return messages;
    }

    public Object getReturnData() {
        return returnData;
    }

    public boolean isClosed() {
        return closed;
    }

    public Map<String, Map<String, Object>> getControlMetadata() {
        return controlMetadata;
    }

    public Map<String, Object> getClientActions() {
        return clientActions;
    }

    public List<FilterColumn> getFilterColumns() {
        return filterColumns;
    }

    public OperationStatus getStatus() {
        return parameter.getStatus();
    }

    public BillOperationStatus getBillStatus() {
        return billStatus;
    }

    public List<DynamicObject> getRows() {
        return rows;
    }

    /** The list's cells as formatted for display, a map (column -> text) a row. */
    public List<Map<String, Object>> getCells() {
        return cells;
    }

    // ---- IFormView ----

    @Override
    public String getPageId() {
        return parameter.getPageId();
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return parameter;
    }

    @Override
    public IDataModel getModel() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.get(key);
    }

    @Override
    public void createControlIndex(List<Control> items) {
        for (Control control : items) {
            control.setView(this);
            controls.put(control.getKey(), control);
            if (control instanceof Container) {
                createControlIndex(((Container) control).getItems());
            }
        }
    }

    @Override
    public void updateControlMetadata(String key, Map<String, Object> metadata) {
        controlMetadata.put(key, metadata);
    }

    @Override
    public void setVisible(Boolean visible, String... keys) {
        for (String key : keys) {
            // Visibility is only recorded in this map, whereas the host shows or hides the control
            // on the client.
            visibility.put(key, visible);
        }
    }

    /** The view's status is its show parameter's. */
    @Override
    public void setStatus(OperationStatus status) {
        parameter.setStatus(status);
    }

    @Override
    public void setBillStatus(BillOperationStatus status) {
        this.billStatus = status;
    }

    /** Binds the data to the view again. */
    @Override
    public void updateView() {
        EventObject e = new EventObject(this);
        each(p -> p.beforeBindData(e));
        each(p -> p.afterBindData(e));
    }

    /** Records the form shown; one that has a layout is opened as this view's child. */
    @Override
    public void showForm(FormShowParameter shown) {
        shownForms.add(shown);
        // The host opens every form it is asked to show; here a form without a layout resource
        // gets no child view, no events and no close callback.
        if (layout(formIdOf(shown)) != null) {
            FormView child = new FormView(shown, this);
            children.put(shown.getPageId(), child);
            child.start();
        }
    }

    @Override
    public FormView getView(String pageId) {
        return children.get(pageId);
    }

    @Override
    public FormView getParentView() {
        return parent;
    }

    @Override
    public void sendFormAction(IFormView view) {
        // Only the child's page id is recorded, whereas the host sends that view's actions to the
        // client.
        clientActions.put("sendFormAction", view.getPageId());
    }

    @Override
    public void returnDataToParent(Object data) {
        returnData = data;
    }

    @Override
    public void close() {
        BeforeClosedEvent evt = new BeforeClosedEvent(this);
        each(p -> p.beforeClosed(evt));
        // The view closes whenever no plugin cancels, and the event's checkDataChange flag is
        // never read. The host, with that flag set and the data changed, first asks the person to
        // confirm.
        if (!evt.isCancel()) {
            closed = true;
            event(() -> { });
        }
    }

    @Override
    public <T> T getService(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }

    @Override
    public OperationResult invokeOperation(String operateKey) {
        return doOperation(operateKey);
    }

    /**
     * These three message methods only append text to messages for the tests to read, whereas the
     * host shows each message to the person.
     */
    @Override
    public void showOperationResult(OperationResult result, String title) {
        messages.add(title + ": " + result.getMessage());
    }

    @Override
    public void showErrorNotification(String message) {
        messages.add(message);
    }

    @Override
    public void showErrMessage(String message, String title) {
        messages.add(message);
    }

    // ---- IListView and ITreeListView ----

    @Override
    public Object getFocusRowPkId() {
        return focusRowPkId;
    }

    @Override
    public ITreeListView getTreeListView() {
        return this;
    }

    @Override
    public TreeView getTreeView() {
        return (TreeView) controls.values().stream().filter(c -> c instanceof TreeView).findFirst().orElse(null);
    }

    @Override
    public ITreeModel getTreeModel() {
        return this;
    }

    /**
     * Refreshes the list's tree, then lists the rows of the list's entity that pass the filters its plugins set, each
     * cell formatted by them.
     */
    @Override
    public void refresh() {
        ListShowParameter list = (ListShowParameter) parameter;
        List<QFilter> filters = new ArrayList<>(list.getListFilterParameter().getQFilters());
        filters.add(list.getListFilterParameter().getFilter());
        SetFilterEvent setFilter = new SetFilterEvent(this, filters);
        event(() -> {
            listPlugins().forEach(p -> p.initializeTree(setFilter));
            listPlugins().forEach(p -> p.setFilter(setFilter));
            rows = java.util.Arrays.asList(DataStore.query(entity, setFilter.getQFilters().toArray(new QFilter[0]),
                    setFilter.getOrderBy()));
            cells.clear();
            List<Object> columns = layout.containsKey("columns") ? layout.getJSONArray("columns") : new ArrayList<>();
            for (DynamicObject row : rows) {
                Map<String, Object> formatted = new LinkedHashMap<>();
                for (Object column : columns) {
                    PackageDataEvent cell = new PackageDataEvent(new AbstractColumnDesc((String) column), row,
                            row.get((String) column));
                    listPlugins().forEach(p -> p.packageData(cell));
                    formatted.put((String) column, cell.getFormatValue());
                }
                cells.add(formatted);
            }
        });
    }

    // ---- ITreeModel ----

    @Override
    public TreeNode getRoot() {
        return root;
    }

    @Override
    public void setRoot(TreeNode root) {
        this.root = root;
    }

    @Override
    public String getCurrentNodeId() {
        return currentNodeId;
    }

    @Override
    public void setCurrentNodeId(String nodeId) {
        this.currentNodeId = nodeId;
    }

    // ---- IDataModel ----

    @Override
    public Object getValue(String key) {
        return dataEntity.get(key);
    }

    /** Sets a field and, as the host does, tells the form's plugins that it changed. */
    @Override
    public void setValue(String key, Object value) {
        dataEntity.set(key, value);
        dataChanged = true;
        PropertyChangedArgs args = new PropertyChangedArgs(this, field(key));
        each(p -> p.propertyChanged(args));
    }

    @Override
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public boolean getDataChanged() {
        return dataChanged;
    }

    @Override
    public void setDataChanged(boolean changed) {
        this.dataChanged = changed;
    }

    // ---- IPageCache, IClientViewProxy, IFormController ----

    @Override
    public String get(String key) {
        return pageCache.get(key);
    }

    @Override
    public void put(String key, String value) {
        pageCache.put(key, value);
    }

    @Override
    public void addAction(String action, Object param) {
        clientActions.put(action, param);
    }

    @Override
    public void registerListener() {
        EventObject e = new EventObject(this);
        each(p -> p.registerListener(e));
    }
}
