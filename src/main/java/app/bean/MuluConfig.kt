/*
 * Wraps a list of GradeConfigItem entries as one configuration value.
 */
package app.bean

data class MuluConfig(
    val gradeList:List<GradeConfigItem>
)
