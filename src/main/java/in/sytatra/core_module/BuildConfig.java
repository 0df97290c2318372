package in.sytatra.core_module;

public final class BuildConfig {
}
