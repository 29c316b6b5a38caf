/*
 * Defines ControlPanel, which adds no members of its own to ControlBase.
 */
package app.control

import app.main.core.model.ControlBundle
import app.main.core.view.controls.ControlBase

/**
 * The bundle is only passed on to the ControlBase constructor.
 */
class ControlPanel(controlBundle: ControlBundle) : ControlBase(controlBundle)
