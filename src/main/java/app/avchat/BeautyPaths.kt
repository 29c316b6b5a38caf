/*
 * Relative paths of the face AI model and beautification bundles.
 */
package app.avchat

import java.io.File

object BeautyPaths {
    val aiProcessorPath = "model" + File.separator + "ai_face_processor.bundle"
    val beautificationPath = "graphics" + File.separator + "face_beautification.bundle"
}
