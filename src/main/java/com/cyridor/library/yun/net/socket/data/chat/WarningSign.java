/*
 * Describes a warning template: a map of named Layout entries with what to display, plus one
 * Driving rule for when to show the warning and one for when to release it. Each rule is a
 * calculation type with string arguments, and nothing here evaluates them.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import java.util.List;
import java.util.Map;

//预警类
public class WarningSign {

    public String templateId;
    public int templateType;
    //  预警的要显示的内容
    public Map<String, Layout> layout;
    //  预警释放条件
    public Driving destroy;
    //  预警显示条件
    public Driving show;

    /**
     * As a non-static inner class, each Layout keeps a reference to an enclosing WarningSign and
     * must be created through one; Driving works the same way.
     */
    public class Layout {
        public String calcType;
        public String content;
        public List<String> args;

        @Override
        public String toString() {
            return "Layout{" +
                    "calcType='" + calcType + '\'' +
                    ", content='" + content + '\'' +
                    ", args=" + args +
                    '}';
        }
    }

    public class Driving {
        public String calcType;
        public List<String> args;

        @Override
        public String toString() {
            return "Driving{" +
                    "calcType='" + calcType + '\'' +
                    ", args=" + args +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "WarningSign{" +
                "templateType=" + templateType +
                ", templateId='" + templateId + '\'' +
                ", layout=" + layout +
                ", destroy=" + destroy +
                ", show=" + show +
                '}';
    }
}
