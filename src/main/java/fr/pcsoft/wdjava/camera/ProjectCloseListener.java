/*
 * Connects project lifecycle events to the camera controller. Only the project-closing event has
 * an effect: it stops any recording and releases the camera, while title, charset and low-memory
 * events are ignored.
 */
package fr.pcsoft.wdjava.camera;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;

final class ProjectCloseListener implements EcouteurProjet {
    final CameraController controller;

    ProjectCloseListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChangementTitre(String title) {
    }

    @Override
    public final void onCharsetChanged(String charset) {
    }

    @Override
    public final void onFermetureProjet() {
        this.controller.stopRecording();
    }

    @Override
    public final void onLowMemory() {
    }
}
