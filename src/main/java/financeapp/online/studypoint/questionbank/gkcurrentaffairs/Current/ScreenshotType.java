/*
 * Names two screenshot kinds, FULL and CUSTOM, for callers to choose between.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Current;

public enum ScreenshotType{
FULL,
CUSTOM;
}
