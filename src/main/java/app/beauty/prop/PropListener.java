/*
 * Gives every prop event a no-op default, so a subclass overrides only the events it uses.
 * PropDialogFragment also installs a bare instance when it has no listener.
 */
package app.beauty.prop;

import com.melvania.velrerex.bean.CustomPropDTO;

import java.util.List;

public class PropListener {
    public void onPropSelected(BasePropFragment basePropFragment, int tabId, CustomPropDTO propDTO) {
    }

    public void onPropToggled(int tabId, boolean state) {
    }

    public void onPropClicked(BasePropFragment fragment, int tabId, CustomPropDTO propDTO) {
    }

    public void onPropListChanged(int tabId, CustomPropDTO curProp, List<CustomPropDTO> props) {
    }

    public void onTabSelected(BasePropFragment basePropFragment, int switchTo) {
    }
}
