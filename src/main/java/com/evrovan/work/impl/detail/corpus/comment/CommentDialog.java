/*
 * Bottom-anchored full-screen dialog for writing a comment on a corpus. The input is limited to
 * 100 code points by a filter that also updates and recolours the counter, and a text watcher
 * shows the send button and the counter. The dialog closes when the keyboard is dismissed or the
 * backdrop is tapped. setCommentResultListener wires the send button: it posts through the
 * activity-scoped CreationDetailViewModel, and on success builds a local comment from the current
 * user for the listener. mSending blocks repeat sends while a request is in flight.
 */
package com.evrovan.work.impl.detail.corpus.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.date.DateUtil;
import com.evrovan.login_api.UserInfo;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.ui.CodePointLengthFilter;
import com.evrovan.work.R;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.databinding.CommentInputBindingBase;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;
import com.tencent.raft.raftframework.RAFT;

public class CommentDialog extends Dialog {

    CommentInputBindingBase mBinding;
    private CreationDetailViewModel mViewModel;
    private int mMaxNum = 100;
    /**
     * Set when a send starts and cleared in both onSuccess and onError, so taps in between are
     * ignored.
     */
    boolean mSending = false;
    /**
     * Becomes true once the window height shrinks. A later large growth dismisses the dialog only
     * while this flag is set.
     */
    private boolean mIsKeyBoardShow;

    public CommentDialog(Context context) {
        this(context, R.style.Theme_WENZI_DIALOG2);
    }

    public CommentDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comment_input_dialog, null, true);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            // The container spans the full-screen window, so a tap that reaches it closes the
            // dialog.
            mBinding.container.setOnClickListener(v -> {
                dismiss();
            });
        }

        // The context must be a FragmentActivity or the cast throws. The ViewModel is scoped to
        // that activity and shared with it.
        mViewModel = ViewModelProviders.of((FragmentActivity) context).get(CreationDetailViewModel.class);


        // The counter starts at 0 out of mMaxNum; the filter callback updates it as text changes.
        mBinding.countText.setText(AppContext.get().getString(R.string.corpus_comment_input_num, 0, mMaxNum));

        //文本过滤器
        addInputFilter();

        //文本输入监听
        addTextWatcher();

        //键盘焦点设置
        autoKeyboardFocus(mBinding.input);

        // 键盘弹出监控， 键盘弹起后再关闭，dialog关闭
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Compares the decor view's old and new heights. The first layout, where oldH is 0, is
            // ignored; a shrink marks the keyboard as shown; a growth of more than 150 px after
            // that dismisses the dialog. For example, 2000→1200 marks it shown, then 1200→2000
            // closes it.
            int oldH = oldBottom - oldTop;
            int h = bottom - top;

            if (oldH == 0) {
                return;
            }

            //键盘弹起
            if (oldH > h) {
                mIsKeyBoardShow = true;
            } else if (oldH < h) {
                //键盘收起，且高度变化大于150
                if (Math.abs(oldH - h) > 150) {
                    if (!mIsKeyBoardShow) {
                        return;
                    }
                    mIsKeyBoardShow = false;
                    dismiss();
                }
            }
        });

    }

    /**
     * The send button has no click handler until this method runs, and the time argument becomes
     * the displayed creation time of the local comment.
     */
    public void setCommentResultListener(CorpusDetailBean detailBean, long time, CommentResultListener listener) {
        mBinding.sendButton.setOnClickListener(v -> {
            if (mSending) {
                return;
            }
            mSending = true;
            // The empty third argument and the ids from detailBean go to postComment. The text is
            // read at the moment of the tap.
            mViewModel.postComment(detailBean.getId(), mBinding.input.getText().toString(), "", detailBean.getWorkId(), new ResponseConsumer<CreationCommentBean.CreationCommentDetailBean>(getContext()) {
                @Override
                public void onSuccess(CreationCommentBean.CreationCommentDetailBean data) {
                    super.onSuccess(data);
                    mSending = false;
                    // With a null listener, success only clears mSending and the dialog stays
                    // open.
                    if (listener != null) {
                        ILoginService service = RAFT.get(ILoginService.class);
                        CreationCommentBean.CreationCommentDetailBean bean = new CreationCommentBean.CreationCommentDetailBean();
                        UserInfo userInfo = service.getUserInfo();
                        if (userInfo != null) {
                            bean.setAuthorAvatar(userInfo.getAvatar());
                            bean.setAuthorName(userInfo.getNickName());
                            bean.setAuthorId(userInfo.getUid());
                            // The creation time comes from the time passed to
                            // setCommentResultListener, not from the response. It is set only when
                            // user info is present, along with avatar, name and id.
                            bean.setCreateTime(DateUtil.format("MM-dd HH:mm", time));
                        }
                        // The text is read again when the response arrives, so it reflects the
                        // input at that moment.
                        bean.setComment(mBinding.input.getText().toString());
                        listener.commitResult(bean);
                        dismiss();
                    }

                }

                @Override
                public void onError(int errorCode) {
                    super.onError(errorCode);
                    // Clearing the flag lets the user retry after the failure toast.
                    mSending = false;
                    ToastBuilder.makeText(mBinding.sendButton, AppContext.get().getString(R.string.corpus_comment_failed), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void addTextWatcher() {
        //文本输入监听
        mBinding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text made only of whitespace counts as empty, so the send button stays hidden.
                if (editable.toString().trim().length() > 0) {
                    showSendBtn();
                } else {
                    hideSendBtn();
                }

                // The counter is shown only once the input wraps to two or more lines.
                if (mBinding.input.getLineCount() >= 2) {
                    showTvNum();
                } else {
                    hideTvNum();
                }

            }
        });
    }

    private void addInputFilter() {
        // The filter caps input at mMaxNum code points and reports through the callback, which
        // drives the counter's colour and number.
        mBinding.input.setFilters(new InputFilter[]{new CodePointLengthFilter(mMaxNum, new CodePointLengthFilter.Callback2() {
            @Override
            public void setLimitExceeded(boolean exceeded) {
                mBinding.countText.setTextColor(exceeded ? AppContext.get().getResources().getColor(R.color.comment_input_limit)
                        : AppContext.get().getResources().getColor(R.color.comment_input_normal));
            }

            @Override
            public void setText(String text) {

            }

            @Override
            public void insertText(String text, int cursorPos) {
                // The whole text is replaced and the cursor is put back at the position the filter
                // reports.
                mBinding.input.setText(text);
                mBinding.input.setSelection(cursorPos);
            }

            @Override
            public void setCurrentLength(int currentCodePointLength) {
                mBinding.countText.setText(AppContext.get().getString(R.string.corpus_comment_input_num, currentCodePointLength, mMaxNum));
            }
        })});
    }

    private void showSendBtn() {
        if (mBinding.sendButton.getVisibility() == View.GONE) {
            mBinding.sendButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideSendBtn() {
        if (mBinding.sendButton.getVisibility() == View.VISIBLE) {
            mBinding.sendButton.setVisibility(View.GONE);
        }
    }


    private void showTvNum() {
        if (mBinding.countText.getVisibility() == View.GONE) {
            mBinding.countText.setVisibility(View.VISIBLE);
        }
    }

    private void hideTvNum() {
        if (mBinding.countText.getVisibility() == View.VISIBLE) {
            mBinding.countText.setVisibility(View.GONE);
        }
    }


    private void autoKeyboardFocus(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // After 100 ms, focus is requested again if it was lost and the soft keyboard is asked to
        // open.
        et.postDelayed(() -> {
            if (!et.hasFocus()) {
                et.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) et.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, 0);
        }, 100);
    }

    public interface CommentResultListener {
        /**
         * Receives the locally built comment after a successful post, just before the dialog is
         * dismissed.
         */
        void commitResult(CreationCommentBean.CreationCommentDetailBean comment);
    }

}
