// Stand-in for the host API: a query condition, evaluated for real on the host's in-memory rows.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private String property;
    private String cp;
    private Object value;
    private List<Nest> nests = new ArrayList<>();

    public QFilter() {
    }

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        if (filter != null) {
            nests.add(new Nest("and", filter));
        }
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        if (filter != null) {
            nests.add(new Nest("or", filter));
        }
        return this;
    }

    /** Left to right: this condition, then each and/or in the order it was added. */
    public boolean test(DynamicObject row) {
        boolean result = matches(row.get(property));
        for (Nest nest : nests) {
            result = "and".equals(nest.op) ? result && nest.filter.test(row) : result || nest.filter.test(row);
        }
        return result;
    }

    private boolean matches(Object field) {
        switch (cp.toLowerCase()) {
            case "=":
                return same(field, value);
            case "!=":
            case "<>":
                return !same(field, value);
            case "in":
                return items(value).stream().anyMatch(v -> same(field, v));
            case "not in":
                return items(value).stream().noneMatch(v -> same(field, v));
            case "like":
                return field != null && Pattern.matches(Pattern.quote(String.valueOf(value)).replace("%", "\\E.*\\Q"),
                        String.valueOf(key(field)));
            case ">":
                return field != null && compare(field, value) > 0;
            case "<":
                return field != null && compare(field, value) < 0;
            case ">=":
                return field != null && compare(field, value) >= 0;
            case "<=":
                return field != null && compare(field, value) <= 0;
            default:
                throw new IllegalArgumentException("unknown compare operator " + cp);
        }
    }

    private static Collection<?> items(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : Arrays.asList(value);
    }

    /** A reference compares by its id. */
    private static Object key(Object value) {
        return value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value;
    }

    private static BigDecimal number(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        try {
            return value == null ? null : new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Numbers compare by value whatever their type ("5", 5, 5L); flags as the host stores them. */
    public static boolean same(Object a, Object b) {
        a = key(a);
        b = key(b);
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return DynamicObject.toBoolean(a) == DynamicObject.toBoolean(b);
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null) {
            return x.compareTo(y) == 0;
        }
        return a.toString().equals(b.toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        a = key(a);
        b = key(b);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return a instanceof Comparable && a.getClass() == b.getClass() ? ((Comparable) a).compareTo(b)
                : a.toString().compareTo(b.toString());
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<Nest> getNests() {
        return nests;
    }

    public void setNests(List<Nest> nests) {
        this.nests = nests;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("(" + property + " " + cp + " " + value + ")");
        for (Nest nest : nests) {
            text.append(' ').append(nest.op).append(' ').append(nest.filter);
        }
        return text.toString();
    }

    /** An and/or joined to a filter; a bean so that the filter survives JSON. */
    public static class Nest {
        private String op;
        private QFilter filter;

        public Nest() {
        }

        Nest(String op, QFilter filter) {
            this.op = op;
            this.filter = filter;
        }

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public QFilter getFilter() {
            return filter;
        }

        public void setFilter(QFilter filter) {
            this.filter = filter;
        }
    }
}
