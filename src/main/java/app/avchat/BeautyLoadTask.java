/*
 * Loads the FaceUnity face-processor AI model into the shared FURenderKit, and also loads the
 * human-processor model when its bundle file exists. Paths come from BeautyPaths and PropHelper,
 * and the context comes from BeautyManager. Being a Runnable singleton, it can be handed to any
 * executor or thread.
 */
package app.avchat;

import app.beauty.prop.PropHelper;

public final class BeautyLoadTask implements Runnable {

  public static final BeautyLoadTask INSTANCE = new BeautyLoadTask();

  @Override
  public final void run() {
    BeautyManager beautyManager = BeautyManager.INSTANCE;
    final com.faceunity.core.faceunity.FURenderKit renderKit = com.faceunity.core.faceunity.FURenderKit.getInstance();
    long startTime = System.currentTimeMillis();
    com.faceunity.core.faceunity.FUAIKit aiController = renderKit.getFUAIController();
    com.faceunity.core.enumeration.FUAITypeEnum faceProcessor = com.faceunity.core.enumeration.FUAITypeEnum.FUAITYPE_FACEPROCESSOR;
    String loadedMessage = "BeautyManager loadAi isAIProcessorLoaded: " + aiController.isAIProcessorLoaded(faceProcessor);
    // The face processor is loaded on every run, whereas the human processor below is loaded only
    // if it is not already loaded.
    renderKit.getFUAIController().loadAIProcessor(BeautyPaths.INSTANCE.getAiProcessorPath(), faceProcessor);
    renderKit.getFUAIController().isAIProcessorLoaded(faceProcessor);
    long loadFaceProcessorCostTime = System.currentTimeMillis();

    startTime = System.currentTimeMillis();
    String aiHumanPath = PropHelper.INSTANCE.getPathForName(BeautyManager.INSTANCE.getContext(), PropHelper.aiHumanBundle);

    // The human model is optional: when no file exists at the resolved path it is skipped without
    // error.
    if (PropHelper.INSTANCE.fileExists(aiHumanPath)) {
      com.faceunity.core.enumeration.FUAITypeEnum humanProcessor = com.faceunity.core.enumeration.FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR;
      if (!renderKit.getFUAIController()
          .isAIProcessorLoaded(humanProcessor)) {
        renderKit.getFUAIController().loadAIProcessor(aiHumanPath, humanProcessor);
      }
    }

    long loadHumanProcessorCostTime = System.currentTimeMillis();
  }
}
