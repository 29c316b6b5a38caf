/*
 * Builds the user's view of the prop data on a copy produced by a JSON round trip, so the
 * manager's propData object receives none of the changes. Each saved selected item is placed into
 * a tab list through findCameraPropFor and replaceItemInTab. The copy then becomes the manager's
 * selectedProp and is persisted with saveUserPropData.
 */
package app.beauty.prop;

import app.json.JsonUtil;

import com.melvania.velrerex.bean.CameraPropDTO;
import com.melvania.velrerex.bean.CustomPropDTO;
import com.melvania.velrerex.bean.PropDTO;

import java.util.ArrayList;

public final class PropLoadTask implements Runnable {
    public final PropDTO propData;
    public final BeautyPropManager manager;

    public PropLoadTask(PropDTO propDTO, BeautyPropManager beautyPropManager) {
        this.propData = propDTO;
        this.manager = beautyPropManager;
    }

    @Override
    public final void run() {
        BeautyPropManager host = this.manager;
        // Work on a deep copy made through JSON
        PropDTO propDTO = JsonUtil.INSTANCE.fromJson(JsonUtil.INSTANCE.toJson(propData), PropDTO.class);
        // If the round trip yields null, nothing is stored or saved; with no saved items, the
        // unchanged copy is stored.
        if (propDTO != null) {
            ArrayList<CustomPropDTO> readSelectedItems = (ArrayList<CustomPropDTO>) host.readSelectedItems();
            if (!readSelectedItems.isEmpty()) {
                for (CustomPropDTO customPropDTO : readSelectedItems) {
                    // Style ids from 400000 up go to the camera props, the rest to the effects
                    boolean isCameraProp = customPropDTO.getStyleid() >= 400000;
                    CameraPropDTO cameraProp = host.findCameraPropFor(customPropDTO, isCameraProp);
                    if (isCameraProp) {
                        ArrayList<CameraPropDTO> camera_prop = propDTO.getCamera_prop();
                        // A missing tab list skips the item rather than failing.
                        if (camera_prop != null) {
                            BeautyPropManager.replaceItemInTab(host, camera_prop, cameraProp, customPropDTO);
                        }
                    } else {
                        ArrayList<CameraPropDTO> camera_effects = propDTO.getCamera_effects();
                        if (camera_effects != null) {
                            BeautyPropManager.replaceItemInTab(host, camera_effects, cameraProp, customPropDTO);
                        }
                    }
                }
            }
            host.selectedProp = propDTO;
            host.saveUserPropData(propDTO);
        }
    }
}
