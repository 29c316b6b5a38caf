package app.avchat;

import app.beauty.prop.PropHelper;

/**
 * Stateless shared task. It loads the face processor, then loads the human processor only if its
 * bundle file exists.
 */
public final class BeautyLoadTask implements Runnable {

  public static final BeautyLoadTask INSTANCE = new BeautyLoadTask();

  @Override
  public final void run() {
    BeautyManager beautyManager = BeautyManager.instance;
    final e.p.a.g.b_2 renderKit = e.p.a.g.b_2.b_4.a();
    long startTime = System.currentTimeMillis();
    e.p.a.g.a_2 aiController = renderKit.a();
    e.p.a.f.b_2 faceProcessor = e.p.a.f.b_2.FUAITYPE_FACEPROCESSOR;
    String loadedMessage = "BeautyManager loadAi isAIProcessorLoaded: " + aiController.c(faceProcessor);
    // The face processor is loaded every run, whatever the loaded check above returned.
    renderKit.a().e(BeautyPaths.aiProcessorPath, faceProcessor);
    renderKit.a().c(faceProcessor);
    long loadFaceProcessorCostTime = System.currentTimeMillis();

    startTime = System.currentTimeMillis();
    String aiHumanPath = PropHelper.instance.getPathForName(BeautyManager.context, PropHelper.aiHumanBundle);

    // The human processor is skipped when its bundle file is missing or it is already loaded.
    if (PropHelper.instance.fileExists(aiHumanPath)) {
      e.p.a.f.b_2 humanProcessor = e.p.a.f.b_2.FUAITYPE_HUMAN_PROCESSOR;
      if (!renderKit.a()
          .c(humanProcessor)) {
        renderKit.a().e(aiHumanPath, humanProcessor);
      }
    }

    long loadHumanProcessorCostTime = System.currentTimeMillis();
  }
}
