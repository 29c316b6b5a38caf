/*
 * Extends Glide's RequestBuilder so that load, listener and option calls return GlideRequest. The
 * load overloads record the model and mark it set before delegating. setModel and setModelSet let
 * the model be given separately and reach the builder when the flag turns true. listener and
 * addListener keep requestListeners in step with the builder's own listener list. Each option
 * override narrows its return type by casting the builder's result.
 */
package e.k.a;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's generated request type: a RequestBuilder whose option methods return GlideRequest, so
 * the app's calls chain without casts. Made by GlideRequests.
 *
 * @param <TranscodeType> what the request delivers (Drawable, Bitmap, GifDrawable, File ...)
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * The listeners added through this request, in order (the request manager's default listeners
     * first). Setting it to null makes the next addListener replace every listener the builder
     * holds, as listener does.
     */
    public List<RequestListener<TranscodeType>> requestListeners;

    /** The model handed to setModel or load, and whether it is set. */
    private Object model;
    // Set by every load overload and by setModelSet; when true, setModel passes a new model
    // straight to the builder.
    private boolean modelSet;

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // ------------------------------------------------------------ model

    /** The model this request loads, or null before one is set. */
    @Nullable
    public Object getModel() {
        // The value kept here, which may not yet have reached the builder if the set flag was off.
        return model;
    }

    /**
     * Sets the model to load. It reaches the builder once the model is marked set (setModelSet
     * true), the same as load(model).
     */
    public void setModel(@Nullable Object model) {
        this.model = model;
        if (modelSet) {
            // The static type Object selects RequestBuilder's load(Object) overload.
            super.load(model);
        }
    }

    /** Whether a model is set; into throws until one is. */
    public boolean isModelSet() {
        return modelSet;
    }

    /**
     * Marks the model as set; true hands the model of setModel to the builder. False only clears
     * this flag, a model already handed over stays.
     */
    public void setModelSet(boolean modelSet) {
        this.modelSet = modelSet;
        if (modelSet) {
            // Example: setModel("a") with the flag off only stores "a"; a later setModelSet(true)
            // then loads "a".
            super.load(model);
        }
    }

    // Keeps getModel and isModelSet in step with models given through the load overloads.
    private void remember(Object model) {
        this.model = model;
        this.modelSet = true;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        remember(string);
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable Integer resourceId) {
        remember(resourceId);
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        remember(model);
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /** Loads the drawable or raw resource resourceId; the same as load(Integer). */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadResource(@DrawableRes int resourceId) {
        // Boxing picks the Integer overload, so the id is read as a resource id, not as a general
        // object model.
        return load(Integer.valueOf(resourceId));
    }

    // ------------------------------------------------------------ listeners

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Nulling the list forces addListener into its replacing branch.
        requestListeners = null;
        return addListener(listener);
    }

    /**
     * Adds listener after those already added; after requestListeners was set to null it replaces
     * them instead.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Trace of listener(x): the list is null, so a new empty list is made; super.listener
        // clears the builder and calls this method again with x. The list is now non-null, so x is
        // added to the builder and to the list, which ends as [x].
        if (requestListeners == null) {
            requestListeners = new ArrayList<>();
            // Clears the builder's listeners, then adds listener back through this method.
            super.listener(listener);
            return this;
        }
        super.addListener(listener);
        // A null listener is passed to the builder but is not recorded in the list.
        if (listener != null) {
            requestListeners.add(listener);
        }
        return this;
    }

    // ------------------------------------------------------------ options

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Applies transformation to bitmaps; required, the load fails for a resource it cannot
     * transform, otherwise such a resource is shown untransformed.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation, boolean isRequired) {
        // A required transformation goes through transform; an optional one goes through
        // optionalTransform.
        if (isRequired) {
            return transform(transformation);
        }
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }
}
