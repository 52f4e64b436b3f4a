/*
 * CommonDialogBuilder collects position, width, background, layout params, listeners and optional
 * views, and CommonDialog lays them out when the dialog is first created. setupViews fills a
 * header, a content and a footer container. It takes each view from the builder if set, or
 * otherwise from the matching create method that subclasses override. Window animation and gravity
 * follow the position, and once the dialog is shown its container closes it when the Back key is
 * released.
 */
package cn.jalmeza.nbdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

public class CommonDialog extends BaseDialog {

    /**
     * Kept for the dialog's lifetime; subclasses and click listeners read their settings and
     * callbacks from it, often after a cast to their own builder type.
     */
    protected CommonDialogBuilder builder;
    protected LinearLayout container;
    protected FrameLayout headerContainer;
    protected FrameLayout footerContainer;
    protected FrameLayout contentContainer;

    public CommonDialog(Context context,CommonDialogBuilder builder) {
        super(context);
        this.builder = builder;
    }


    /**
     * Setters return this builder so calls can chain; position defaults to CENTER.
     */
    public static class CommonDialogBuilder {
        protected Context context;
        protected DialogPosition position;
        protected Drawable background;
        protected NbDialogCancelListener confirmListener;
        protected NbDialogConfirmListener clickListener;
        protected FrameLayout.LayoutParams layoutParams;
        protected View footerView, headerView, contentView;
        protected boolean fullWidth = false;
        /**
         * -1 means no custom animation, and setupViews then picks one from the position.
         */
        public int animationRes = -1;

        public CommonDialogBuilder(Context context) {
            this.position = DialogPosition.CENTER;
            // A null context fails here, when the builder is made, rather than later when the
            // dialog is built.
            if (context == null) {
                throw new NullPointerException("Context may not be null");
            }
            this.context = context;
        }

        public CommonDialogBuilder setPosition(DialogPosition position){
            this.position = position;
            return this;
        }

        public CommonDialogBuilder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public CommonDialogBuilder setConfirmListener(NbDialogCancelListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public CommonDialogBuilder setClickListener(NbDialogConfirmListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }




        public CommonDialogBuilder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }


        /**
         * Subclass builders override this to return their own dialog type; the base builder yields
         * a dialog with no header, content or footer of its own.
         */
        public CommonDialog build() {
            return new CommonDialog(context,this);
        }

    }

    /**
     * The three create methods return null here, which leaves the matching container empty unless
     * the builder supplies a view.
     */
    public View createContentView(){
        return null;
    }

    public View createHeaderView(){
        return null;
    }

    public View createFooterView() {
        return null;
    }

    @Override
    public void setupViews() {
        // Runs from onCreate, so the containers exist only after the dialog is first created;
        // show() relies on container being set by then.
        setContentView(R.layout.nvdialog_view);
        container = (LinearLayout) findViewById(R.id.nbdialog_container);
        headerContainer = (FrameLayout) findViewById(R.id.header_container);
        footerContainer = (FrameLayout) findViewById(R.id.footer_container);
        contentContainer = (FrameLayout) findViewById(R.id.view_container);

        // A custom animation resource takes precedence over the one chosen by position.
        if (builder.animationRes != -1) {
            getWindow().setWindowAnimations(builder.animationRes);
        } else {
            getWindow().setWindowAnimations(getAnimationStyle(builder.position));
        }
        // set fullwidth
        if (builder.fullWidth) {
            // Only the width is forced; the height wraps the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Each of the three positions sets a gravity; a position set to null throws here, because
        // Java throws when switching on a null enum.
        switch (builder.position) {
            case TOP:
                getWindow().setGravity(Gravity.TOP);
                break;
            case BOTTOM:
                getWindow().setGravity(Gravity.BOTTOM);
                break;
            case CENTER:
                getWindow().setGravity(Gravity.CENTER);
                break;
        }


        if (builder.background != null) {
            container.setBackground(builder.background);
        }
        if (builder.layoutParams != null) {
            container.setLayoutParams(builder.layoutParams);
        }

        // A view supplied on the builder wins, and the subclass's create method is then not
        // called.
        if (builder.headerView==null){
            View view= createHeaderView();
            if (view!=null){
                headerContainer.addView(view);
            }
        }else {
            headerContainer.addView(builder.headerView);
        }


        if(builder.contentView==null){
            View view = createContentView();
            if (view!=null){
                contentContainer.addView(view);
            }
        }else {
            contentContainer.addView(builder.contentView);
        }



        if (builder.footerView==null){
            View view = createFooterView();
            if (view!=null){
                footerContainer.addView(view);
            }
        }else {
            footerContainer.addView(builder.footerView);
        }
    }



    /**
     * Maps each position to a slide or fade style; the starting -1 is never returned for the three
     * enum values.
     */
    private int getAnimationStyle(DialogPosition position) {
        int animationStyle = -1;
        switch (position) {
            case TOP:
                animationStyle = R.style.WindowSlideTopAnim;
                break;
            case BOTTOM:
                animationStyle = R.style.WindowSlideBottomAnim;
                break;
            case CENTER:
                animationStyle = R.style.WindowFadeAnim;
                break;
        }

        return animationStyle;
    }

    @Override
    public void show() {
        // The key listener is attached after super.show(), which creates the dialog on the first
        // show and so runs setupViews and sets container; each show replaces the previous
        // listener.
        super.show();
        container.setOnKeyListener(new DialogKeyListener(this));
    }
}
