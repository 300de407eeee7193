package unnamed;

/**
 * The main tabs of the start screen: four sections, each a tab button with the screen it shows.
 * Once the views exist, afterViews wires the tabs; showSection shows one section's screen.
 */
public class ResultBlock {

    protected MainTabSection firstSection;
    protected MainTabSection secondSection;
    protected MainTabSection thirdSection;
    protected MainTabSection fourthSection;

    public ResultBlock() {
    }

    public void afterViews() {
        firstSection.bind();
        secondSection.bind();
        thirdSection.bind();
        fourthSection.bind();
    }

    /** Shows the screen of the section whose tab is at this position (0 to 3). */
    public void showSection(int position) {
        MainTabSection[] sections = {firstSection, secondSection, thirdSection, fourthSection};
        sections[position].show();
    }
}
