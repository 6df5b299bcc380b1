package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Small working replacement for the yancy ImageSelector library's picker screen (not served):
 * lists the picture files (jpg, jpeg, png, gif, webp) found under the device's external storage,
 * newest first, in a grid drawn by the config's ImageLoader. In single-select mode a tap returns
 * that picture; otherwise taps tick up to the config's maximum (the config's pathList starts
 * ticked) and the title bar's button returns them. The result is RESULT_OK with the
 * ArrayList<String> extra "select_result". Declared in the app's manifest; its views are built
 * in code.
 */
public class ImageSelectorActivity extends Activity {

    private ImageConfig config;
    private final List<File> images = new ArrayList<File>();
    private final ArrayList<String> selected = new ArrayList<String>();
    private Button submit;
    private TextView emptyView;
    private ImageAdapter adapter;
    private int cellHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ImageSelector.config;
        if (config.isMutiSelect()) {
            selected.addAll(config.getPathList());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.getSteepToolBarColor());
        }
        float density = getResources().getDisplayMetrics().density;
        cellHeight = (int) (110 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.getTitleBgColor());
        int padding = (int) (12 * density);
        titleBar.setPadding(padding, 0, padding, 0);
        TextView back = new TextView(this);
        back.setText("‹ 返回");
        back.setTextColor(config.getTitleTextColor());
        back.setTextSize(15);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(config.getTitleTextColor());
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = new Button(this);
        submit.setTextColor(config.getTitleSubmitTextColor());
        submit.setBackgroundColor(Color.TRANSPARENT);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(selected);
            }
        });
        submit.setVisibility(config.isMutiSelect() ? View.VISIBLE : View.INVISIBLE);
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        FrameLayout content = new FrameLayout(this);
        GridView grid = new GridView(this);
        // The stub offers one flat grid with no camera cell and no folder switcher, unlike the
        // library's picker, which can show both.
        grid.setNumColumns(3);
        int spacing = (int) (2 * density);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position).getAbsolutePath());
            }
        });
        content.addView(grid);
        emptyView = new TextView(this);
        emptyView.setText("正在查找图片…");
        emptyView.setGravity(Gravity.CENTER);
        content.addView(emptyView);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        updateSubmit();
        // The stub finds pictures by walking the external storage folders on disk, skipping hidden
        // ones, whereas the library lists them from the MediaStore image index.
        new FindImagesTask().execute(Environment.getExternalStorageDirectory());
    }

    private void onImageClick(String path) {
        if (!config.isMutiSelect()) {
            ArrayList<String> result = new ArrayList<String>();
            result.add(path);
            returnResult(result);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.getMaxSize()) {
            Toast.makeText(this, "最多选择" + config.getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateSubmit();
        adapter.notifyDataSetChanged();
    }

    private void updateSubmit() {
        submit.setText("完成(" + selected.size() + "/" + config.getMaxSize() + ")");
        submit.setEnabled(!selected.isEmpty());
    }

    private void returnResult(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
        finish();
    }

    /** Walks a folder tree for picture files, skipping hidden folders. */
    private class FindImagesTask extends AsyncTask<File, Void, List<File>> {

        @Override
        protected List<File> doInBackground(File... params) {
            List<File> found = new ArrayList<File>();
            walk(params[0], found);
            Collections.sort(found, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
                }
            });
            return found;
        }

        private void walk(File dir, List<File> found) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    walk(file, found);
                } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".webp")) {
                    found.add(file);
                }
            }
        }

        @Override
        protected void onPostExecute(List<File> result) {
            images.clear();
            images.addAll(result);
            adapter.notifyDataSetChanged();
            if (images.isEmpty()) {
                emptyView.setText("没有找到图片");
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                ImageView image = new ImageView(ImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(ImageSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(config.getTitleBgColor());
                mark.setPadding(8, 2, 8, 2);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            String path = images.get(position).getAbsolutePath();
            config.getImageLoader().displayImage(ImageSelectorActivity.this, path, (ImageView) cell.getChildAt(0));
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setText("✓");
            mark.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
