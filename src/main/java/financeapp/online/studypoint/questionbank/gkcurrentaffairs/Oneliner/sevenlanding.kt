package financeapp.online.studypoint.questionbank.gkcurrentaffairs.Oneliner

/** The sets of category 91; value.chapter already names it, so sixlanding's screen serves. */
class sevenlanding : sixlanding()
