// Stand-in for the AdMob SDK's mediation adapter, which no registry here serves; only its class
// is named, to key an ad request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
