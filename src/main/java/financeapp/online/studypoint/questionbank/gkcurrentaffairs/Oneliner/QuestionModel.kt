package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

/** One book question with its four options and the text of the right one. */
data class QuestionModel(
    val question: String,
    val optiona: String,
    val optionb: String,
    val optionc: String,
    val optiond: String,
    val answer: String
)
