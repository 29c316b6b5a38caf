package app.ui.dialog

/**
 * Empty interface with no members, usable only as a type tag.
 */
interface DialogMarker
