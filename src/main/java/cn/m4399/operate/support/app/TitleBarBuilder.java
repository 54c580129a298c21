package cn.m4399.operate.support.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.operate.R;

/** Binds the title bar that a page's layout includes (m4399_ope_title_bar): title, back, and tool buttons on its right. */
public class TitleBarBuilder {
    private final View root;

    public TitleBarBuilder(View root) {
        this.root = root;
    }

    public TitleBarBuilder title(Integer title) {
        ((TextView) root.findViewById(R.id.m4399_ope_id_title_bar_title)).setText(title);
        return this;
    }

    public TitleBarBuilder onBack(View.OnClickListener listener) {
        root.findViewById(R.id.m4399_ope_id_title_bar_back).setOnClickListener(listener);
        return this;
    }

    /** Adds the layout to the tools; the item's listener hears the clicks of its view. */
    public TitleBarBuilder addTool(int layout, ToolItem item) {
        inflateTool(layout).findViewById(item.id).setOnClickListener(item.listener);
        return this;
    }

    /** Adds the layout to the tools as one button. */
    public TitleBarBuilder addToolButton(int layout, View.OnClickListener listener) {
        inflateTool(layout).setOnClickListener(listener);
        return this;
    }

    private View inflateTool(int layout) {
        ViewGroup tools = root.findViewById(R.id.m4399_ope_id_title_bar_tools);
        View tool = LayoutInflater.from(root.getContext()).inflate(layout, tools, false);
        tools.addView(tool);
        return tool;
    }

    public static class ToolItem {
        final int id;
        final View.OnClickListener listener;

        public ToolItem(int id, View.OnClickListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }
}
