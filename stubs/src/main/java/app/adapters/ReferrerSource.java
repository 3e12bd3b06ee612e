// Stand-in for the Branch SDK's referrer id sources.
package app.adapters;

public enum ReferrerSource {
  RandomizedBundleToken, GooglePlay
}
