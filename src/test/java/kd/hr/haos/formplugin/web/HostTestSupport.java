/*
 * Base for the host tests: before each test it clears the in-memory data store, loads the sample
 * data and sets the current user. Helpers then open plain, bill and list pages with custom params
 * and read back label text, plugins, the last shown child view, tree node ids and row ids. The id
 * constants name sample orgs that tests compare results against.
 */
package kd.hr.haos.formplugin.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;

import kd.bos.base.BaseShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Label;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.bos.list.ListShowParameter;

/**
 * Each test starts on the sample data (stubs/sample-data.json) with user 1 signed in, and opens forms as the host does.
 */
public abstract class HostTestSupport {
    /**
     * These ids must match rows in the sample data file, since every test compares against them.
     */
    protected static final long GROUP = 100000L;
    protected static final long COMPANY = 513478270172389376L;
    protected static final long FINANCE = 513479443478601728L;
    protected static final long HR = 200L;
    protected static final long RECRUIT = 201L;
    protected static final long RD = 300L;

    @BeforeEach
    void loadSample() throws IOException {
        // Clearing before loading undoes the rows any earlier test added or removed.
        DataStore.clear();
        DataStore.loadFile("stubs/sample-data.json");
        // The permission grants the tests add or remove use user 1, so the signed-in user must
        // match.
        RequestContext.get().setUserId("1");
    }

    /** Opens a form; params are key, value pairs of custom params. */
    protected static FormView open(String formId, Object... params) {
        return FormView.open(with(new FormShowParameter(), formId, params));
    }

    /**
     * The primary key selects which record the bill page shows.
     */
    protected static FormView openBill(String formId, Object pkId, Object... params) {
        BaseShowParameter parameter = with(new BaseShowParameter(), formId, params);
        parameter.setPkId(pkId);
        return FormView.open(parameter);
    }

    protected static FormView openList(String billFormId, Object... params) {
        // Lists open through the generic list form; the entity listed is set as the bill form id.
        ListShowParameter parameter = with(new ListShowParameter(), "bos_list", params);
        parameter.setBillFormId(billFormId);
        return FormView.open(parameter);
    }

    /**
     * params must alternate a String key and a value: an odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a non-String key throws
     * ClassCastException; ("orgId", "100000") sets one param.
     */
    protected static <T extends FormShowParameter> T with(T parameter, String formId, Object... params) {
        parameter.setFormId(formId);
        for (int i = 0; i < params.length; i += 2) {
            parameter.setCustomParam((String) params[i], params[i + 1]);
        }
        return parameter;
    }

    protected static String text(FormView view, String key) {
        return view.<Label>getControl(key).getText();
    }

    protected static <T> T plugin(FormView view, Class<T> type) {
        // Returns the first plugin of that type in the view's plugin order, or null if there is
        // none.
        return view.getPlugins().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The child that the view showed last. */
    protected static FormView lastChild(FormView view) {
        List<FormShowParameter> shown = view.getShownForms();
        // Takes the page id of the form shown last; an empty shown list makes get throw
        // IndexOutOfBoundsException.
        return view.getView(shown.get(shown.size() - 1).getPageId());
    }

    /** The ids of the tree list's nodes below its root, depth first. */
    protected static List<Long> treeIds(FormView view) {
        List<Long> ids = new ArrayList<>();
        // The root itself is left out; only its descendants are added.
        addIds(view.getTreeModel().getRoot(), ids);
        return ids;
    }

    private static void addIds(TreeNode node, List<Long> ids) {
        // A node without children has a null list, which ends the recursion.
        if (node.getChildren() != null) {
            node.getChildren().forEach(child -> {
                // Each node is added before its own children, so the list is depth first, and node
                // ids must parse as longs.
                ids.add(Long.valueOf(child.getId()));
                addIds(child, ids);
            });
        }
    }

    protected static List<Long> ids(List<DynamicObject> rows) {
        return rows.stream().map(r -> r.getLong("id")).collect(Collectors.toList());
    }
}
