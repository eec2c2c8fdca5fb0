package androidx.activity.result;

/**
 * Stands in for androidx.activity 1.2's ActivityResultLauncher, which the build cannot take (it keeps
 * androidx.activity 1.0.0): PictureSelector's PictureSelectionModel.forResult has an overload taking
 * it, so javac needs the type to pick forResult(int). Nothing in the app creates or calls one.
 */
public abstract class ActivityResultLauncher<I> {
}
