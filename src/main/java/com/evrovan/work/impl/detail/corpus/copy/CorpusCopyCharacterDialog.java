/*
 * Bottom-anchored dialog that lists text lines, lets the user pick some or all of them, and copies
 * the picked lines to the clipboard joined by newlines. Row taps arrive through the list wrapper's
 * item click listener and update mSelectArrays. The header container toggles select-all, which
 * refills or clears the same map and rebinds every row. After each change the copy button is
 * enabled only while the selection is not empty, and the header check box is kept in step with
 * whether every row is picked.
 */
package com.evrovan.work.impl.detail.corpus.copy;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.CopyCharacterBindingBase;

import java.util.List;

/**
 * 复制文案的对话框
 */
public class CorpusCopyCharacterDialog extends Dialog {

    private final CopyCharacterBindingBase mBinding;
    private final CopyCharacterRecyclerWrapper mRecyclerWrapper;
    /**
     * Keys are adapter positions and values are the row text. SparseArray keeps keys sorted, so
     * the copied lines follow list order whatever order they were picked in.
     */
    private final SparseArray<String> mSelectArrays = new SparseArray<>(6);

    public CorpusCopyCharacterDialog(Context context) {
       this(context, AppResources.style.Theme_WENZI_DIALOG2);
    }

    public CorpusCopyCharacterDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.layout.corpus_copy_character, null, true);
        setContentView(mBinding.getRoot());
        Window window = this.getWindow();
        if(window != null){
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Puts 10 dp of padding on the decor view around the content. A tap on the decor view
            // that no child handles dismisses the dialog.
            int dialogPadding = DensityUtil.dp2px(context, 10f);
            window.getDecorView().setPadding(dialogPadding, dialogPadding, dialogPadding, dialogPadding);
            window.getDecorView().setOnClickListener((view)->{
                dismiss();
            });
        }
        // The wrapper must exist before initListener, which registers the item click listener on
        // it. The copy button stays disabled until something is selected.
        mRecyclerWrapper = new CopyCharacterRecyclerWrapper(mBinding.recycler);
        mBinding.copyText.setEnabled(false);
        initListener();
    }

    private void initListener() {
        mBinding.copyText.setOnClickListener((view)->{
            processClipText();
            ToastBuilder.makeText(this, AppContext.get().getString(AppResources.string.copy_success), Toast.LENGTH_SHORT).show();
        });
        mBinding.container.setOnClickListener((view)->{
            setSelectAllState(!mBinding.checkBox.isSelected());
        });
        mRecyclerWrapper.setItemClickListener((int position, int type, int itemPosition) -> {
            setAdapterClickListener(position, type, itemPosition);
        });
    }

    // 处理需要复制的文本
    private void processClipText(){
        // Example: with rows 0 and 2 selected holding a and c, the result is a, a newline, then c,
        // with no trailing newline after the last entry.
        StringBuilder ret = new StringBuilder(6);
        for(int i=0; i< mSelectArrays.size(); i++){
            // 使用mSelectArray.keyAt(i)来获取正确的key值
            String text = mSelectArrays.get(mSelectArrays.keyAt(i));
            if(i != mSelectArrays.size() - 1){
                ret.append(text);
                ret.append("\n");
                continue;
            }
            ret.append(text);
        }
        ClipboardHelper.copyText(ret.toString());
    }

    // 设置全选状态
    private void setSelectAllState(boolean isSelected){
        mBinding.checkBox.setSelected(isSelected);
        MultiTypeAdapter adapter = (MultiTypeAdapter) mRecyclerWrapper.getAdapter();
        // The adapter's empty-visible flag doubles as the select-all state that each holder reads
        // when it is bound. notifyDataSetChanged makes the holders pick the new value up.
        adapter.setEmptyVisible(isSelected);
        adapter.notifyDataSetChanged();
        if(isSelected){
            // Select-all stores every item under its own index, so a later row deselect can remove
            // it by position.
            List items = adapter.getItems();
            for(int i=0; i< items.size(); i++){
                mSelectArrays.put(i, (String) items.get(i));
            }
        }else{
            mSelectArrays.clear();
        }
        mBinding.copyText.setEnabled(!(mSelectArrays.size() == 0));
    }

    /**
     * 每一项的点击回调，type表示是选中或者取消选中
     * @param position 点击的位置
     * @param type 点击的状态，0为选中，1为取消选中
     * @param isSelected 附加参数，此处未使用
     */
    private void setAdapterClickListener(int position, int type, int isSelected){
        if(type == 0){
            // A select stores the row text under its position, and a repeated select overwrites
            // the same key. Removing a key that is not present does nothing.
            mSelectArrays.put(position, (String) mRecyclerWrapper.getItems().get(position));
        }else if(type == 1){
            mSelectArrays.remove(position);
        }
        mBinding.copyText.setEnabled(!(mSelectArrays.size() == 0));
        // Example: with 3 rows and 2 picked, picking the third makes the size 3 and checks the
        // header box; any smaller count clears it.
        if(mSelectArrays.size() == mRecyclerWrapper.getItems().size()){
            mBinding.checkBox.setSelected(true);
        }else{
            if(mBinding.checkBox.isSelected()){
                mBinding.checkBox.setSelected(false);
            }
        }
    }


    public void setCharacterList(List<String> characters){
        mRecyclerWrapper.setData(characters);
    }

}
