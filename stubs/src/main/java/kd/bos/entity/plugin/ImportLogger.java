// Stand-in for the host API: an import's messages, kept per file row.
package kd.bos.entity.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImportLogger {

    private final Map<Integer, List<String>> messages = new TreeMap<>();

    public ImportLogger log(Integer row, String message) {
        messages.computeIfAbsent(row, k -> new ArrayList<>()).add(message);
        return this;
    }

    public Map<Integer, List<String>> getMessages() {
        return messages;
    }
}
