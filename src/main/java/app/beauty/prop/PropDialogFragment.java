/*
 * Shows a bottom-anchored dialog whose tabs each host a BasePropFragment, and forwards their prop
 * events to the beauty effect controller. onCreateView takes prop data from BeautyPropManager or
 * its cache, or else starts a fetch whose PropDataCallback builds the tabs later. initRadioGroup
 * adds one button per effect tab and calls showTab, which hides every child fragment, creates or
 * shows the chosen one, and fills its data on a worker thread. The PropListener built in
 * newInstance maps each tab id to controller calls. onDismiss detaches the manager callback so
 * late download results no longer reach this dialog.
 */
package app.beauty.prop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import app.avchat.BeautyManager;
import app.dating.card.LoadingDialog;
import app.util.file.FileUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CameraPropDTO;
import com.melvania.velrerex.bean.CustomPropDTO;
import com.melvania.velrerex.bean.PropDTO;

import effect.render.model.filter.FilterEffect;
import effect.resourceIds.cache.ResourceCache;
import beauty.config.BeautyConfig;
import effect.resourceIds.control.EffectController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PropDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Static, so it holds the prop picked in tab 4 across dialog instances; handleProp sets it and
     * a tab 4 list change clears it.
     */
    public static CustomPropDTO selectedProp;
    public BasePropFragment beautyFragment;
    public DialogInterface.OnDismissListener dismissListener;
    public BasePropFragment filterFragment;
    public BasePropFragment adjustFragment;
    /**
     * Read from the TYPE_PROP argument. When true, no effect buttons are built and tab 4 opens
     * first; otherwise tab 1 opens first.
     */
    public boolean isOtherType;
    /**
     * Created lazily by showLoading and nulled by dismissLoading, so at most one loading dialog is
     * referenced at a time.
     */
    public LoadingDialog loadingDialog;

    public BasePropFragment otherFragment;
    public PropListener listener;
    /**
     * Last tab id shown: initRadioGroup sets it to 1 or 4, and RadioCheckedListener sets it to the
     * checked button id.
     */
    public int currentTab;
    public RadioGroup radioGroup;

    /**
     * Runs both PropHelper path lookups for the tab, then creates ResourceCache.map only if an
     * effect controller exists, the fragment has a propResource and no map exists yet; an existing
     * map is kept.
     */
    public static void switchTabWithRefresh(BasePropFragment fragment, int switchTo) {
        BeautyManager effectService = BeautyManager.INSTANCE;
        EffectController kit = BeautyManager.beautyKit;
        PropHelper pathUtil = PropHelper.INSTANCE;
        pathUtil.getBundlePath(fragment.getContext(), switchTo, null);
        BeautyConfig config = fragment.propResource;
        pathUtil.getBaseDir(fragment.getContext(), switchTo, false);
        if (kit != null && config != null && ResourceCache.map == null) {
            ResourceCache.map = new HashMap<>();
        }
    }

    /**
     * The returned dialog carries the flag in its arguments but keeps the listener only as a
     * field, so a dialog built any other way falls back to a no-op PropListener in onCreateView.
     */
    public static PropDialogFragment newInstance(Boolean isTypeProp) {
        PropListener callback = new PropListener() {
            // A selection applies the value through the non-native branch of handleProp. A click
            // uses the native branch instead and is ignored on tab 4.
            @Override
            public void onPropSelected(BasePropFragment fragment, int switchTo, CustomPropDTO selected) {
                handleProp(fragment, switchTo, selected, false);
            }

            @Override
            public void onPropToggled(int switchTo, boolean isOn) {
                BeautyManager effectService = BeautyManager.INSTANCE;
                // Only tab 1 reacts: turning on reapplies the stored beauty config, and turning
                // off stops the controller if one exists.
                if (switchTo == 1) {
                    if (isOn) {
                        BeautyPropManager.Companion.getInstance().applyBeautyConfig();
                    } else {
                        EffectController kit = BeautyManager.beautyKit;
                        if (kit != null) {
                            kit.stop();
                        }
                    }
                }
            }

            @Override
            public void onPropClicked(BasePropFragment fragment, int switchTo, CustomPropDTO selected) {
                if (switchTo != 4) {
                    handleProp(fragment, switchTo, selected, true);
                }
            }

            // Applies a whole list after it changed. Tab 1 sends every non-null item as one
            // key-to-value map, so with two items sharing key "a" the later value wins. Tab 2
            // first resets the filter to ziran2 at 0.4, then, like tab 3, sets the current prop's
            // key when that key is non-empty. Tab 4 clears the picked prop and resets the
            // renderer. Any other id does nothing.
            @Override
            public void onPropListChanged(int switchTo, CustomPropDTO curProp, List<CustomPropDTO> props) {
                BeautyManager effectService = BeautyManager.INSTANCE;
                EffectController kit = BeautyManager.beautyKit;
                if (switchTo != 1) {
                    if (switchTo != 2) {
                        if (switchTo != 3) {
                            if (switchTo == 4) {
                                PropDialogFragment.selectedProp = null;
                                if (kit != null) {
                                    kit.renderKit.getRenderer().reset();
                                    kit.propInUse = null;
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    } else if (kit != null) {
                        BeautyConfig.Option filter = new BeautyConfig.Option();
                        filter.path = null;
                        filter.type = "ziran2";
                        filter.level = 0.4;
                        kit.applyOption(filter);
                    }
                    // curProp is dereferenced only when a controller exists, and an empty key
                    // skips the call.
                    if (!(kit == null || TextUtils.isEmpty(curProp.getKey()))) {
                        kit.setParam(curProp.getKey(), curProp.onValueStringToDouble());
                        return;
                    }
                    return;
                }
                // Reached only for tab 1.
                HashMap<String, Double> params = new HashMap<>();
                for (int i = 0; i < props.size(); i++) {
                    CustomPropDTO item = props.get(i);
                    if (item != null) {
                        params.put(item.getKey(), item.onValueStringToDouble());
                    }
                }
                if (kit != null) {
                    kit.setParams(params);
                }
            }

            // Only tab 2 triggers the cache refresh in switchTabWithRefresh.
            @Override
            public void onTabSelected(BasePropFragment fragment, int switchTo) {
                if (switchTo == 2) {
                    switchTabWithRefresh(fragment, switchTo);
                }
            }

            // nativeAPI is true for clicks and false for selections. Tab 1 sends the single key
            // and value through setParams. Tab 2 natively sets the skin smoothing level. Tab 3,
            // with a non-empty key, either sets the filter level natively or passes the key to
            // setParam. Tab 4 records the prop, downloads its bundle if needed and applies it.
            // Tabs 1 to 3 change nothing without a controller; tab 4 does not check for one.
            public final void handleProp(BasePropFragment fragment, int switchTo, CustomPropDTO prop, boolean nativeAPI) {
                BeautyManager effectService = BeautyManager.INSTANCE;
                EffectController kit = BeautyManager.beautyKit;
                if (switchTo != 1) {
                    if (switchTo == 2) {
                        if (kit != null) {
                            if (nativeAPI) {
                                double level = prop.onValueStringToDouble();
                                kit.skinSmooth.setLevel(level);
                            } else if (fragment.getTabType() == 2) {
                                BeautyPropManager manager = BeautyPropManager.Companion.getInstance();
                                CustomPropDTO current = fragment.currentItem;
                                if (current != null) {
                                    current.getName();
                                }
                                Objects.requireNonNull(manager);
                            }
                        }
                    } else if (switchTo == 3) {
                        if (kit != null) {
                            if (!TextUtils.isEmpty(prop.getKey())) {
                                if (nativeAPI) {
                                    double level = prop.onValueStringToDouble();
                                    // The level goes to the controller's filterLevel, the filter
                                    // effect's intensity and its filter_level parameter alike.
                                    kit.filterLevel = level;
                                    FilterEffect filterEffect = kit.beautyModule.filterEffect;
                                    filterEffect.intensity = level;
                                    filterEffect.updateParam("filter_level", level);
                                } else {
                                    kit.setParam(prop.getKey(), prop.onValueStringToDouble());
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else if (switchTo == 4) {
                        // Stored before any download starts, so the selection is kept even while
                        // the bundle is still missing.
                        PropDialogFragment.selectedProp = prop;
                        PropHelper pathUtil = PropHelper.INSTANCE;
                        // The download lookup below runs only when no bundle file exists at the
                        // path for this key.
                        if (!pathUtil.fileExists(pathUtil.getBundlePath(fragment.getContext(), switchTo, prop.getKey()))) {
                            BeautyPropManager manager = BeautyPropManager.getInstance();
                            Context context = fragment.getContext();
                            String key = prop.getKey();
                            Objects.requireNonNull(manager);
                            if (context != null) {
                                PropDTO propData = manager.propData;
                                if (propData != null) {
                                    ArrayList<CameraPropDTO> cameraProps = propData.getCamera_prop();
                                    if (cameraProps != null && !cameraProps.isEmpty()) {
                                        // Scans camera_prop tabs in order and stops at the first
                                        // tab whose list holds an item with the same key; empty
                                        // tabs and tabs without a match are skipped. The download
                                        // uses that tab's tabid and that item's source URL.
                                        for (CameraPropDTO tab : cameraProps) {
                                            ArrayList<CustomPropDTO> items = tab.getList();
                                            if (items == null || items.isEmpty()) {
                                                continue;
                                            }
                                            CustomPropDTO match = null;
                                            for (CustomPropDTO item : items) {
                                                if (Objects.equals(item.getKey(), key)) {
                                                    match = item;
                                                    break;
                                                }
                                            }
                                            if (match == null) {
                                                continue;
                                            }
                                            // Download the bundle when it is missing or its md5 no longer matches
                                            String filePath = pathUtil.getBundlePath(context, switchTo, match.getKey());
                                            if (!pathUtil.fileExists(filePath)
                                                    || !Objects.equals(match.getSource_md5(), FileUtil.getFileMd5(filePath))) {
                                                manager.downloadFile(context, match.getSource_url(), tab.getTabid(), false, key);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Called whether or not a download was started, including when the bundle
                        // already existed.
                        BeautyPropManager.getInstance().applyFilterEffect(fragment.getContext(), switchTo, prop.getKey());
                    }
                } else {
                    // A single-entry map, so only this prop's parameter is sent.
                    HashMap<String, Double> params = new HashMap<>();
                    params.put(prop.getKey(), prop.onValueStringToDouble());
                    if (kit != null) {
                        kit.setParams(params);
                    }
                }
            }
        };
        PropDialogFragment fragment = new PropDialogFragment();
        fragment.listener = callback;
        Bundle args = new Bundle();
        args.putBoolean("TYPE_PROP", isTypeProp);
        fragment.setArguments(args);
        return fragment;
    }

    /** Closes the dialog; allowStateLoss closes it even after the host saved its state. */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * Does nothing when no loading dialog exists. An exception from dismiss is printed and the
     * field is still cleared, so the next showLoading builds a new dialog.
     */
    public void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.loadingDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prop, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isOtherType = arguments.getBoolean("TYPE_PROP");
        }
        // The listener is a field, not an argument, so a dialog created without newInstance gets
        // the no-op base class.
        if (this.listener == null) {
            this.listener = new PropListener();
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; the window is then made transparent and
            // undimmed, with no decor padding.
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.0f);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams lp = window.getAttributes();
                // 80 is Gravity.BOTTOM, -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a
                // full-width panel at the bottom sized to its content.
                lp.gravity = 80;
                lp.width = -1;
                lp.height = -2;
                window.setAttributes(lp);
            }
        }
        // Prop data comes from memory first and from the cache second. Only when both are null
        // does the dialog show loading and fetch, and PropDataCallback then builds the tabs.
        PropDTO propData = BeautyPropManager.getInstance().propData;
        if (BeautyPropManager.getInstance().propData == null) {
            propData = BeautyPropManager.getInstance().readPropDataFromCache();
        }
        if (propData == null) {
            showLoading();
            BeautyPropManager.getInstance().fetchBeautyList(getContext(), new PropDataCallback(this, view));
        } else {
            initRadioGroup(view);
            // The listener is attached only after the buttons exist and the start tab is shown;
            // PropDataCallback.onError runs the same two steps.
            this.radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
        }
        return view;
    }

    /**
     * Each effect tab gets one equal-width RadioButton whose id is the tab's tabid, which
     * RadioCheckedListener later passes to showTab; the first button is checked. In other-type
     * mode no buttons are added. Either way the start tab, 1 or 4, is shown and stored in
     * currentTab.
     */
    public final void initRadioGroup(View view) {
        this.radioGroup = (RadioGroup) view.findViewById(R.id.prop_radio_group);
        if (!this.isOtherType) {
            PropDTO mPropData = BeautyPropManager.getInstance().propData;
            if (mPropData != null) {
                List<CameraPropDTO> propList = mPropData.getCamera_effects();
                if (propList != null && !propList.isEmpty()) {
                    for (int i = 0; i < propList.size(); i++) {
                        CameraPropDTO item = propList.get(i);
                        RadioButton radioButton = new RadioButton(getContext());
                        radioButton.setId(item.getTabid());
                        radioButton.setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.prop_button_text_color));
                        radioButton.setTextSize(14.0f);
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setButtonDrawable(0);
                        radioButton.setText(item.getTitle());
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                        this.radioGroup.addView(radioButton, new RadioGroup.LayoutParams(0, -1, 1.0f));
                    }
                }
            }
        }
        int tabType = 1;
        this.currentTab = 1;
        if (this.isOtherType) {
            tabType = 4;
            this.currentTab = 4;
        }
        showTab(tabType);
    }

    /**
     * Each call hides all four child fragments, then shows the one for switchTo, creating it and
     * adding it to prop_content the first time and reusing it afterwards. Tab 1 gets a
     * BeautyPropFragment and tabs 2 to 4 get an OtherPropFragment carrying the tab id. Any other
     * id leaves every child hidden and starts no refresh.
     */
    public final void showTab(int switchTo) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        BasePropFragment beauty = this.beautyFragment;
        if (beauty != null) {
            transaction.hide(beauty);
        }
        BasePropFragment filter = this.filterFragment;
        if (filter != null) {
            transaction.hide(filter);
        }
        BasePropFragment adjust = this.adjustFragment;
        if (adjust != null) {
            transaction.hide(adjust);
        }
        BasePropFragment other = this.otherFragment;
        if (other != null) {
            transaction.hide(other);
        }
        if (switchTo != 1) {
            if (switchTo == 2) {
                BasePropFragment existingFilter = this.filterFragment;
                if (existingFilter == null) {
                    BasePropFragment newFilter = OtherPropFragment.newInstance(switchTo, this.listener);
                    this.filterFragment = newFilter;
                    transaction.add(R.id.prop_content, newFilter);
                } else {
                    transaction.show(existingFilter);
                }
            } else if (switchTo == 3) {
                BasePropFragment existingAdjust = this.adjustFragment;
                if (existingAdjust == null) {
                    BasePropFragment newAdjust = OtherPropFragment.newInstance(switchTo, this.listener);
                    this.adjustFragment = newAdjust;
                    transaction.add(R.id.prop_content, newAdjust);
                } else {
                    transaction.show(existingAdjust);
                }
            } else if (switchTo == 4) {
                BasePropFragment existingOther = this.otherFragment;
                if (existingOther == null) {
                    BasePropFragment newOther = OtherPropFragment.newInstance(switchTo, this.listener);
                    this.otherFragment = newOther;
                    transaction.add(R.id.prop_content, newOther);
                } else {
                    transaction.show(existingOther);
                }
            }
        } else {
            BasePropFragment existingBeauty = this.beautyFragment;
            if (existingBeauty == null) {
                BasePropFragment newBeauty = new BeautyPropFragment();
                newBeauty.propCallback = this.listener;
                this.beautyFragment = newBeauty;
                transaction.add(R.id.prop_content, newBeauty);
            } else {
                transaction.show(existingBeauty);
            }
        }
        // Picked after the add above, so a fragment created in this call is refreshed too.
        final BasePropFragment target = switchTo == 1 ? this.beautyFragment : switchTo == 2 ? this.filterFragment : switchTo == 3 ? this.adjustFragment : switchTo == 4 ? this.otherFragment : null;
        if (target != null) {
            // Fill the shown tab's data off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BeautyPropManager.getInstance().updateCameraProps(PropDialogFragment.this.getContext(), switchTo, target);
                }
            }).start();
        }
        // The worker thread is started before this commit, so updateCameraProps may run before the
        // transaction takes effect.
        transaction.commit();
    }

    /**
     * A new LoadingDialog is made only when none exists and the activity is present and not
     * destroyed; an existing one is shown again. Exceptions from show are printed, not thrown.
     */
    public void showLoading() {
        Activity activity = getActivity();
        if (this.loadingDialog == null && activity != null && !activity.isDestroyed()) {
            this.loadingDialog = new LoadingDialog(getActivity());
        }
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the external listener first. It then clears the manager's callback, so
     * CustomPropCallbackTask finds null and does nothing, and closes any loading dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
        BeautyPropManager.getInstance().callback = null;
        dismissLoading();
    }
}
