/*
 * Keeps process-wide mutable state in a Kotlin object: one shared instance, created on first
 * access, whose fields any code may read or overwrite and which keep their values until
 * reassigned.
 */
package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

import java.util.ArrayList

object value {
  var firstclick: Boolean = false
  var fromactivity: String = "first"
  var childcoutner: Int = 0
  var questoncouner: Int = 1
  var backclicked = false
  var correctanswer: Int = 0
  var wronganswer: Int = 0
  var questionlist: ArrayList<QuestionModel> = ArrayList()
  /**
   * Each of these starts as a one-element array holding an empty string; array length is fixed, so
   * more entries need a new array assigned to the field.
   */
  var answer = arrayOf("")
  var optiona = arrayOf("")
  var optionb = arrayOf("")
  var optionc = arrayOf("")
  var optiond = arrayOf("")
  var content = arrayOf("")
  /**
   * Ten slots, each null until written; only indices 0 to 9 are valid.
   */
  var answerdata = arrayOfNulls<String>(10)
  var counter = arrayOf("")
  var chapter: Int = 0
  var subcat: Int = 0
  var Questionnumber: Int = 0
  var clickposition: Int = 0
  var resultdata = arrayOfNulls<String>(10)
  var childresult = arrayOfNulls<String>(10)
  var activityname: String = ""
  var title: String = ""
  var fromcustom: Boolean = false
  var currentcat: Int = 0
  var postiion: String = ""
  /**
   * Null until assigned, so readers must handle null.
   */
  var questiondata: List<QuestionModel>? = null
  var totalquestion: Int = 0
  var savedquestionget: String = ""
  var arrayno: Int = 0
  var afterdelete: Int = 0
  var removedquestion: Int = 0
  var remove: String = ""
  var actualquestioncatno: Int = 0
  var imageposition: Int = 0
  var coma: String = ""
  var lastclicked: String = "positive"
  var lineartitle: String = ""
  var currentquestion: Int = 0
  var lastquestion = 0
  var intcounter = 0
  var quizset: String = ""
  var questionset = 0
  var questioncatclicked = 0
}
