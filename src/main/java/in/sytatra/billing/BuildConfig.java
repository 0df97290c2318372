package in.sytatra.billing;

public final class BuildConfig {
}
