package unnamed;

/**
 * Gives a QuickScroll the label shown for a list position and the position to scroll to.
 */
public interface SectionIndexer {
	String getSectionText(int position, int index);

	int getPositionForSection(int position, int index);
}
