/*
 * Sets up the quiz screen in a fixed order once the root view exists. First each part's views are
 * looked up in the root and stored on the QuizContainer or on one of the five blocks held by the
 * InjectionTarget, and their click listeners are attached. Then each block receives the fragment.
 * Last, the container gets the fragment and the target and is initialized, and the stored
 * simple-mode flag is applied. The target is shared state: the container and the two choice blocks
 * each receive it through setQuizBlock.
 */
package unnamed

import android.view.View
import lib.wordbit.R
import lib.wordbit.databinding.LayoutQuizType4x1Binding
import lib.wordbit.databinding.LayoutQuizType4x1SwitchBinding
import lib.wordbit.databinding.LayoutQuizTypeOrderingPatternBinding
import lib.wordbit.databinding.LayoutQuizTypeOrderingTalkBinding
import lib.wordbit.databinding.LayoutQuizTypeSpellingBinding

/**
 * Gives the quiz screen's parts their views once fragment_quiz exists: the action bar to
 * QuizContainer, and each quiz layout, through its binding class, to its block. It wires the
 * clicks, hands the quiz block to the blocks and the container, and runs their setup.
 */
object QuizViewBinder {

    @JvmStatic
    fun bind(target: InjectionTarget, root: View) {
        // This one fragment is handed to all five blocks and to the container below.
        val fragment = target.fragment
        // Every part's views are assigned and its listeners attached before any setup call below,
        // so each bindFragment, bindViews or initialize call runs on a part whose views are
        // already set.
        bindContainer(target.container, root)
        // The binding wraps the same view that bindContainer also stores as layoutQuiz4x1, so the
        // container and the choice block refer to one view.
        bindChoice(target, LayoutQuizType4x1Binding.bind(root.findViewById(R.id.layout_quiz_4x1)))
        bindSwitchedChoice(target, LayoutQuizType4x1SwitchBinding.bind(root.findViewById(R.id.layout_quiz_4x1_switch)))
        // The spelling block and the two ordering blocks receive only their block, not the target,
        // so no setQuizBlock call is made for them in this object.
        bindSpelling(target.spellingBlock, LayoutQuizTypeSpellingBinding.bind(root.findViewById(R.id.layout_quiz_spelling)))
        bindOrderingTalk(target.orderingTalkBlock, LayoutQuizTypeOrderingTalkBinding.bind(root.findViewById(R.id.layout_quiz_ordering_talk)))
        bindOrderingPattern(target.orderingPatternBlock, LayoutQuizTypeOrderingPatternBinding.bind(root.findViewById(R.id.layout_quiz_ordering_pattern)))

        // The two choice blocks take the fragment through bindFragment and the other three through
        // bindViews.
        target.choiceBlock.bindFragment(fragment)
        target.switchedChoiceBlock.bindFragment(fragment)
        target.spellingBlock.bindViews(fragment)
        target.orderingTalkBlock.bindViews(fragment)
        target.orderingPatternBlock.bindViews(fragment)

        // The container comes last. initialize runs only after attachFragment and setQuizBlock
        // have handed it the fragment and the target.
        val container = target.container
        container.attachFragment(fragment)
        container.setQuizBlock(target)
        container.initialize()
        // The flag comes from the shared preference, which reads false when nothing is stored. It
        // is applied after the container is initialized.
        target.setSimpleMode(SimpleActionBarPrefs.isShown())
    }

    /**
     * Assigns 25 views from the root to the container's properties; with(container) makes each
     * assignment and listener call go to the container.
     */
    private fun bindContainer(container: QuizContainer, root: View) = with(container) {
        buttonSimpleActionbar = root.findViewById(R.id.button_simple_actionbar)
        layoutButtonDifficulty = root.findViewById(R.id.layout_button_difficulty)
        iconDifficultyEasy = root.findViewById(R.id.icon_difficulty_easy)
        iconDifficultyNormal = root.findViewById(R.id.icon_difficulty_normal)
        iconDifficultyHard = root.findViewById(R.id.icon_difficulty_hard)
        layoutButtonSwitch = root.findViewById(R.id.layout_button_switch)
        buttonSwitch = root.findViewById(R.id.button_switch)
        buttonBookmark = root.findViewById(R.id.button_bookmark)
        containerQuizContent = root.findViewById(R.id.container_quiz_content)
        layoutQuiz4x1 = root.findViewById(R.id.layout_quiz_4x1)
        layoutQuiz4x1Switch = root.findViewById(R.id.layout_quiz_4x1_switch)
        layoutQuizSpelling = root.findViewById(R.id.layout_quiz_spelling)
        layoutQuizOrderingTalk = root.findViewById(R.id.layout_quiz_ordering_talk)
        layoutQuizOrderingPattern = root.findViewById(R.id.layout_quiz_ordering_pattern)
        coupangField = root.findViewById(R.id.coupang_field)
        buttonCoupang = root.findViewById(R.id.button_coupang)
        notiCoupang = root.findViewById(R.id.noti_coupang)
        navigator = root.findViewById(R.id.navigator)
        bubbleGameHelp = root.findViewById(R.id.bubble_game_help)
        buttonGameMother = root.findViewById(R.id.button_game_mother)
        buttonGame = root.findViewById(R.id.button_game)
        lottieNudgeStart = root.findViewById(R.id.lottie_nudge_start)
        lottieNudgeEnd = root.findViewById(R.id.lottie_nudge_end)
        lottiePrevNudgeStart = root.findViewById(R.id.lottie_prev_nudge_start)
        lottiePrevNudgeEnd = root.findViewById(R.id.lottie_prev_nudge_end)

        // Each listener forwards to a container method; some pass the clicked view and some take
        // no argument. The bubble calls onGameButtonClick while the game button calls
        // onMatchGameClick, and the views from buttonGameMother down to the lottie nudges get no
        // listener here.
        buttonSimpleActionbar.setOnClickListener { onClickSimpleActionbar(it) }
        layoutButtonDifficulty.setOnClickListener { toggleDifficulty() }
        buttonSwitch.setOnClickListener { onSwitchClicked() }
        buttonBookmark.setOnClickListener { onBookmarkClick(it) }
        buttonCoupang.setOnClickListener { onCoupangButtonClick(it) }
        notiCoupang.setOnClickListener { onCoupangIconClick(it) }
        buttonGame.setOnClickListener { onMatchGameClick(it) }
        bubbleGameHelp.setOnClickListener { onGameButtonClick(it) }
    }

    /**
     * Copies 15 binding fields into the choice block, then attaches its listeners.
     */
    private fun bindChoice(target: InjectionTarget, b: LayoutQuizType4x1Binding) = with(target.choiceBlock) {
        weatherButton = b.fieldWeather
        goalMenuItem = b.fieldMylist
        todoMenuItem = b.fieldTodo
        wishMenuItem = b.fieldWish
        menuContainer = b.fieldFabMother
        goalIcon = b.imgMylist
        todoIcon = b.imgTodo
        wishIcon = b.imgWish
        menuButton = b.btnFabMother
        titleView = b.textMainWord4x1
        hintButton = b.buttonHint4x1
        choiceText1 = b.textExample14x1
        choiceText2 = b.textExample24x1
        choiceText3 = b.textExample34x1
        choiceText4 = b.textExample44x1

        // Each of the four answer texts has its own handler, which receives the clicked view.
        choiceText1.setOnClickListener { onChoice1Click(it) }
        choiceText2.setOnClickListener { onChoice2Click(it) }
        choiceText3.setOnClickListener { onChoice3Click(it) }
        choiceText4.setOnClickListener { onChoice4Click(it) }
        hintButton.setOnClickListener { onHintClick(it) }
        menuButton.setOnClickListener { toggleMenu() }
        goalMenuItem.setOnClickListener { openGoalDelivery() }
        todoMenuItem.setOnClickListener { openTodoDelivery() }
        wishMenuItem.setOnClickListener { openWishDelivery() }
        weatherButton.setOnClickListener { openWeatherActivity() }
        // The block gets the target and its menu button background only after all of its views are
        // set.
        setQuizBlock(target)
        applyMenuButtonBackground()
    }

    /**
     * Follows bindChoice but for the switched layout, using the binding's Switch fields. Here the
     * weather button calls openWeatherPage, not openWeatherActivity.
     */
    private fun bindSwitchedChoice(target: InjectionTarget, b: LayoutQuizType4x1SwitchBinding) = with(target.switchedChoiceBlock) {
        goalItem = b.fieldMylistSwitch
        todoItem = b.fieldTodoSwitch
        wishItem = b.fieldWishSwitch
        weatherButton = b.fieldWeatherSwitch
        toggleButton = b.btnFabMotherSwitch
        menuLayout = b.fieldFabMotherSwitch
        titleText = b.textMainWord4x1Switch
        hintButton = b.buttonHint4x1Switch
        goalIcon = b.imgMylistSwitch
        todoIcon = b.imgTodoSwitch
        wishIcon = b.imgWishSwitch
        choiceText1 = b.textExample14x1Switch
        choiceText2 = b.textExample24x1Switch
        choiceText3 = b.textExample34x1Switch
        choiceText4 = b.textExample44x1Switch

        choiceText1.setOnClickListener { onChoice1Click(it) }
        choiceText2.setOnClickListener { onChoice2Click(it) }
        choiceText3.setOnClickListener { onChoice3Click(it) }
        choiceText4.setOnClickListener { onChoice4Click(it) }
        hintButton.setOnClickListener { onHintClick(it) }
        toggleButton.setOnClickListener { toggleMenu() }
        goalItem.setOnClickListener { openGoalDelivery() }
        todoItem.setOnClickListener { openTodoDelivery() }
        wishItem.setOnClickListener { openWishDelivery() }
        weatherButton.setOnClickListener { openWeatherPage() }
        setQuizBlock(target)
        applyMenuButtonBackground()
    }

    /**
     * The spelling block gets its 15 views. Delete and hint both go to onDeleteOrHintClick, which
     * receives the clicked view.
     */
    private fun bindSpelling(block: FloatingMemoFragment, b: LayoutQuizTypeSpellingBinding) = with(block) {
        toggleBtn = b.btnFabMotherSpelling
        weatherBtn = b.fieldWeatherSpelling
        deleteButton = b.buttonDeleteSpelling
        hintButton = b.buttonHintSpelling
        menuLayout = b.fieldFabMotherSpelling
        goalBtn = b.fieldMylistSpelling
        todoBtn = b.fieldTodoSpelling
        wishBtn = b.fieldWishSpelling
        wordScroll = b.scrollExampleRowsSpelling
        wordRows = b.layoutExampleRowsSpelling
        goalBtnIcon = b.imgMylistSpelling
        todoBtnIcon = b.imgTodoSpelling
        wishBtnIcon = b.imgWishSpelling
        questionText = b.textQuestionSpelling
        answerText = b.textUserAnswerSpelling

        deleteButton.setOnClickListener { onDeleteOrHintClick(it) }
        hintButton.setOnClickListener { onDeleteOrHintClick(it) }
        toggleBtn.setOnClickListener { toggleFloatingMenu() }
        goalBtn.setOnClickListener { openGoalDelivery() }
        todoBtn.setOnClickListener { openTodoDelivery() }
        wishBtn.setOnClickListener { openWishDelivery() }
        weatherBtn.setOnClickListener { openWeatherActivity() }
        // The toggle icon is tinted after toggleBtn has been assigned above.
        tintToggleIcon()
    }

    /**
     * The ordering-talk block gets its 15 views. Delete and hint share one handler, as in the
     * spelling block.
     */
    private fun bindOrderingTalk(block: MemoFloatingFragment2, b: LayoutQuizTypeOrderingTalkBinding) = with(block) {
        memoMainLayout = b.fieldFabMotherOrdering
        deliveryGoalButton = b.fieldMylistOrdering
        deliveryWishButton = b.fieldWishOrdering
        deliveryTodoButton = b.fieldTodoOrdering
        menuToggleButton = b.btnFabMotherOrdering
        deleteButton = b.buttonDeleteOrderingTalk
        hintButton = b.buttonHintOrderingTalk
        weatherButton = b.fieldWeatherOrdering
        questionText = b.textQuestionOrderingTalk
        answerText = b.textUserAnswerOrderingTalk
        contentScroll = b.scrollExampleRowsOrderingTalk
        wordRows = b.layoutExampleRowsOrderingTalk
        goalIcon = b.imgMylistOrdering
        wishIcon = b.imgWishOrdering
        todoIcon = b.imgTodoOrdering

        deleteButton.setOnClickListener { onDeleteOrHintClick(it) }
        hintButton.setOnClickListener { onDeleteOrHintClick(it) }
        menuToggleButton.setOnClickListener { toggleMenu() }
        deliveryGoalButton.setOnClickListener { openGoalDelivery() }
        deliveryWishButton.setOnClickListener { openWishDelivery() }
        deliveryTodoButton.setOnClickListener { openTodoDelivery() }
        weatherButton.setOnClickListener { openWeather() }
        // setupToggleIcon runs last, once menuToggleButton and the icons are set.
        setupToggleIcon()
    }

    /**
     * The ordering-pattern block gets its 15 views; weatherButtonLayout opens the weather screen
     * through openWeather.
     */
    private fun bindOrderingPattern(block: MemoFloatingFragment, b: LayoutQuizTypeOrderingPatternBinding) = with(block) {
        questionText = b.textQuestionOrderingPatternPattern
        answerText = b.textUserAnswerOrderingPatternPattern
        deleteButton = b.buttonDeleteOrderingPatternPattern
        hintButton = b.buttonHintOrderingPatternPattern
        scrollContainer = b.scrollExampleRowsOrderingPatternPattern
        wordRows = b.layoutExampleRowsOrderingPatternPattern
        toggleButton = b.btnFabMotherOrderingPattern
        goalIcon = b.imgMylistOrderingPattern
        wishIcon = b.imgWishOrderingPattern
        todoIcon = b.imgTodoOrderingPattern
        menuContainer = b.fieldFabMotherOrderingPattern
        goalSubMenu = b.fieldMylistOrderingPattern
        wishSubMenu = b.fieldWishOrderingPattern
        todoSubMenu = b.fieldTodoOrderingPattern
        weatherButtonLayout = b.fieldWeatherOrderingPattern

        deleteButton.setOnClickListener { onDeleteOrHintClick(it) }
        hintButton.setOnClickListener { onDeleteOrHintClick(it) }
        toggleButton.setOnClickListener { toggleMenu() }
        goalSubMenu.setOnClickListener { openGoalDelivery() }
        wishSubMenu.setOnClickListener { openWishDelivery() }
        todoSubMenu.setOnClickListener { openTodoDelivery() }
        weatherButtonLayout.setOnClickListener { openWeather() }
        // showFloatingGuide runs after every view and listener of this block is in place.
        showFloatingGuide()
    }
}
