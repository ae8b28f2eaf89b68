/*
 * Lets the user pick images from the device's image list in a grid and returns the picks to the
 * caller as an activity result. The caller's "selnum" extra sets the mode. With 1, checking an
 * image finishes at once through the handler and the OK button is hidden. Any other value caps how
 * many boxes may be checked. Checked state lives on the ImageModel items in mImageList, not on the
 * views, so recycled grid rows read it back in getView. Every result sets "op"; the success paths
 * also put "imgnum" and the "imgselect" list of checked models.
 */
package com.unicom.tianmaxing.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mr.library_login.bean.ImageModel;
import com.mr.library_login.utlis.ImageWork;
import com.mr.library_login.utlis.Utils;
import com.unicom.tianmaxing.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.LOG;

@Route(path = "/main/ImgSelectActivity")
public class ImgSelectActivity extends BaseActivity{

    private LayoutInflater mLayoutInflater;
    private Adapter mAdapter;
    private ImageWork mImageWork;
    private GridView mGridView;
    private  List<ImageModel>  mImageList;
    private TextView tv_goback, tv_ok;
    /**
     * Selection limit from the "selnum" extra, default 0; a value of 1 switches to single-pick
     * mode.
     */
    private int iselnum = 0;

    public int getIselnum() {
        return iselnum;
    }

    public void setIselnum(int iselnum) {
        this.iselnum = iselnum;
    }

    /**
     * Message code that the handler matches in order to finish with the single picked image.
     */
    private int SELECT_ONE_PIC = 0;

    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags as they
     * are: it ORs the bit in to set it and ANDs with its complement to clear it.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void setStatusBarColor() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangceselect);
        // Read before init(), because init hides OK when the limit is 1 and the check rule
        // compares against it. With no extra the limit is 0, so in multi mode every check is
        // undone with a toast.
        iselnum = getIntent().getIntExtra("selnum", 0);
        init();

    }

    void init() {
        mImageWork = new ImageWork(this);
        mLayoutInflater = LayoutInflater.from(this);
        // Loaded once; the adapter, both selection scans and the result all read this list.
        mImageList = Utils.getImages(this);
        mGridView = findViewById(R.id.gv_main);
        tv_goback = findViewById(R.id.tv_goback);
        tv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("op", false);
                intent.putExtras(bundle);
                // The cancel result still carries op=false, the same key the OK path sets.
                ImgSelectActivity.this.setResult(Activity.RESULT_CANCELED, intent);
                ImgSelectActivity.this.finish();
            }
        });
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // With nothing checked, OK returns a cancel result just as back does.
                if (getImgSelectNum() > 0) {
                    bundle.putBoolean("op", true);
                    bundle.putInt("imgnum", getImgSelectNum());
                    // getImgSelect returns an ArrayList, which is Serializable, so the cast holds.
                    bundle.putSerializable("imgselect", (Serializable) getImgSelect());
                    intent.putExtras(bundle);
                    ImgSelectActivity.this.setResult(Activity.RESULT_OK, intent);

                } else {
                    bundle.putBoolean("op", false);
                    intent.putExtras(bundle);
                    ImgSelectActivity.this.setResult(Activity.RESULT_CANCELED, intent);
                }
                ImgSelectActivity.this.finish();
            }
        });
        // In single-pick mode a check finishes the screen at once, so OK is not needed; INVISIBLE
        // keeps its layout space.
        if (iselnum == 1) {
            tv_ok.setVisibility(View.INVISIBLE);
        }

        mAdapter = new Adapter();
        mGridView.setAdapter(mAdapter);

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Image loading is paused only during a fling, and only when Utils.hasHoneycomb()
                // returns false; any other scroll state resumes it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (!Utils.hasHoneycomb()) {
                        mImageWork.setPauseWork(true);
                    }
                } else {
                    mImageWork.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Returns the checked models in grid order; each call scans and logs the whole list.
     */
    private List<ImageModel> getImgSelect() {
        List<ImageModel> list = new ArrayList<>();
        for (ImageModel mode : mImageList
                ) {
            LOG.i("ImgSelect", mode.toString());
            if (mode.getIsChecked()) {
                list.add(mode);
            }
        }
        return list;
    }

    /**
     * The same full scan as getImgSelect, but it only counts. The check listener may call it twice
     * for one change.
     */
    private int getImgSelectNum() {
        int res = 0;
        for (ImageModel mode : mImageList
                ) {
            LOG.i("ImgSelect", mode.toString());
            if (mode.getIsChecked()) {
                res++;
            }
        }
        return res;
    }

    /**
     * Toast text: at most the current limit of images may be chosen.
     */
    private void ToastShow() {
        Toast.makeText(getApplicationContext(), "图片最多只能选择" + getIselnum() + "张", Toast.LENGTH_SHORT).show();
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebinds a row to the model at position and restores its checked state from that model.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            ImageModel imgmode = (ImageModel) getItem(position);
            String path = imgmode.getPath();
            // view is null the first time a row is needed; after that, the holder stored in its
            // tag is reused.
            if (view == null) {
                holder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.gview_imageview, null);
                holder.imageView = view.findViewById(R.id.iv_imageView);
                holder.checkBox = view.findViewById(R.id.cb_imageview);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ViewHolder finalHolder = holder;
            // The listener is replaced before setChecked below. Restoring a recycled box's state
            // therefore calls this row's listener, which writes the same value back to this row's
            // model and leaves the previous row's model unchanged.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // Marks the model first so that getImgSelect in the handler finds it. The
                        // queued message is handled after this callback returns.
                        if (iselnum == 1) {
                            imgmode.setIsChecked(isChecked);
                            handler.sendEmptyMessage(SELECT_ONE_PIC);
                        } else {
                            // The count does not yet include this image, so +1 covers it. With a
                            // limit of 3: two already checked gives 2 + 1 = 3 and is accepted;
                            // three checked gives 4 and is undone with a toast. A row bound again
                            // to an image already checked is counted already and stays checked.
                            if (getImgSelectNum() > getIselnum()) {
                                // Unchecking the box calls this listener again with false, which
                                // also clears the model.
                                finalHolder.checkBox.setChecked(false);
                                imgmode.setIsChecked(false);
                                ToastShow();
                            } else if (!imgmode.getIsChecked() && getImgSelectNum() + 1 > getIselnum()) {
                                finalHolder.checkBox.setChecked(false);
                                imgmode.setIsChecked(false);
                                ToastShow();
                            }
                            else {
                                imgmode.setIsChecked(isChecked);
                            }
                        }
                    } else {
                        // Unchecking is always accepted; the limit applies only to checks.
                        imgmode.setIsChecked(false);
                    }
                }
            });
            // State comes from the model, because a recycled box may still show another image's
            // state.
            boolean flag = imgmode.getIsChecked();
            holder.checkBox.setChecked(flag);

            // ImageWork loads the thumbnail into the row; the scroll listener's setPauseWork calls
            // act on this same loader.
            mImageWork.loadImage(path, holder.imageView);
            return view;
        }

        class ViewHolder {
            ImageView imageView;
            CheckBox checkBox;
        }
    }

    /**
     * Created with the thread's looper when the activity is constructed. It finishes single-pick
     * mode with op=true, the checked count and the checked list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SELECT_ONE_PIC) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("op", true);
                bundle.putInt("imgnum", getImgSelectNum());
                bundle.putSerializable("imgselect", (Serializable) getImgSelect());
                intent.putExtras(bundle);
                ImgSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                ImgSelectActivity.this.finish();
            }
        }
    };
}
