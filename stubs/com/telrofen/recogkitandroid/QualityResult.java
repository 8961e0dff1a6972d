// Stand-in for com.telrofen.recogkitandroid.QualityResult of the native recognition kit (not served by
// any registry): the face quality the selfie quality kit reports.
package com.telrofen.recogkitandroid;

public class QualityResult {
}
