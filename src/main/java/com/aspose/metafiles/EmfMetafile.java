package com.aspose.metafiles;

import com.aspose.metafiles.obfuscated.BitBltRecord;
import com.aspose.metafiles.obfuscated.BitmapObjectRecord;
import com.aspose.metafiles.obfuscated.DualBitmapRecord;
import com.aspose.metafiles.obfuscated.EmfBitmapRecord;
import com.aspose.metafiles.obfuscated.EmfBrushRecord;
import com.aspose.metafiles.obfuscated.EmfHeader;
import com.aspose.metafiles.obfuscated.MaskBltRecord;
import com.aspose.metafiles.obfuscated.MetafileRecord;
import com.aspose.metafiles.obfuscated.MetafileRenderer;
import com.aspose.metafiles.obfuscated.OffsetImage;
import com.aspose.metafiles.obfuscated.PaletteImageRecord;
import com.aspose.metafiles.obfuscated.StretchRecord;
import com.aspose.metafiles.obfuscated.EmfEofRecord;
import com.aspose.metafiles.obfuscated.EmfReader;
import com.aspose.metafiles.obfuscated.EmfGdiCommentRecord;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
	EMFMetafile object represents Enhanced Metafile for Windows 32 bit platform
*/
public final class EmfMetafile extends Metafile
{
	// ------------------------------------------------------ Instance Fields

	/** Holds the EMF records loaded up by readRecords() */
	MetafileRecord[]  records = null;

	/** used to store information from the emf header */
	EmfHeader   header;

	static Class recordClass;
	static Class integerClass;

	// -------------------------------------------------------- Constructors

    /** used by the public constructors */
    private EmfMetafile()
    {
    }


    /** A constructor that creates the Metafile object from an input stream.
		@param stream input stream containing metafile data
		@throws MetafilesException when non-EMF data is read from the stream 
	*/
    public EmfMetafile( InputStream stream ) throws MetafilesException
    {
    	this();
 
		readRecords(stream);
    }

    /** This constructor creates the Metafile from an existing file
    	@param metafileFileName the (complete) file name of the metafile
    	@throws MetafilesException when metafile cannot be read
    */
    public EmfMetafile( String metafileFileName)
    	throws MetafilesException, FileNotFoundException
    {
        this();
        FileInputStream stream = new FileInputStream( metafileFileName );
        try
        {
            readRecords( stream );
        }
        finally
        {
            try { stream.close(); } catch( IOException e ) { }
        }
    }

    private void readRecords(InputStream stream)
		throws MetafilesException
	{
		EmfReader emfHeaderReader = new EmfReader();

		emfHeaderReader.open( stream );

		try
		{
			header = (EmfHeader) emfHeaderReader.nextRecord();

			// set Descriptor according to the header, or the default value
			if( header.fileSize > 0 )
  				emfHeaderReader.maxRecordSize = header.fileSize;
			else
				emfHeaderReader.maxRecordSize = 16777216;

		}
		catch( Exception e )
		{
			throw new MetafilesException("EMF header not found.");
		}

		// headerRecord is the first element in the array

		ArrayList  recordArray = new ArrayList( header.recordCount );

		// The header record always sits at index 0, ahead of the records read afterwards.
		recordArray.add( header );

		while( true )
		{
			// fill in the record structure
			MetafileRecord  rec = emfHeaderReader.nextRecord();

			// A null record means the stream ended without an end record; what was read so far is
			// kept.
			if (rec == null)
				break;

			// add as many records as contained by the header + 1 EndOfFile
			recordArray.add( rec );

			// The EOF record (EmfEofRecord) is stored before breaking, so it is the last element.
			if (rec instanceof EmfEofRecord)
				break;
		}

		// transfer data from ArrayList objects to fixed arrays
		this.records = new MetafileRecord[recordArray.size()];
		this.records = (MetafileRecord[]) recordArray.toArray(this.records );

		// scale the header frame into the metafile bounds

		double scalex2 =  header.deviceSize.getWidth() / header.millimeterSize.getWidth();		
		// Header frame values are divided by 100 and scaled by the ratio of the device size to the
		// millimetre size; with a ratio of 2, a frame x of 500 becomes 10.
		double scaley2 =  header.deviceSize.getHeight() / header.millimeterSize.getHeight();		
		
		this.bounds  = new Rectangle2D.Float( 
			(float)(header.frame.getX() / 100.0 * scalex2),
			(float)(header.frame.getY() / 100.0  * scaley2),
			(float)(header.frame.getWidth() / 100.0 * scalex2),
			(float)(header.frame.getHeight() / 100.0  * scaley2));
	}

    /** returns the number of records in this metafile */
    private int recordCount(){
 		if( records == null )
 			return 0;

 		return records.length;
 	}

	/** returns the bounds stored in the metafile header
		@return a copy of the header bounds
	*/
	public java.awt.Rectangle getBounds()
	{
    	return (java.awt.Rectangle)header.bounds.clone();
    }

	/** Play the metafile to the specified graphics context.
		@param g The playback target graphics context
	*/
	public void playMetafile(java.awt.Graphics2D g)
		throws MetafilesException
	{
		MetafileRenderer player = new MetafileRenderer(g);
	  	int recordTotal = records.length;
	  	Method logRecord = null;
	  	java.lang.Object logListener = null;
	  	java.lang.Object [] parameters = (java.lang.Object[]) null;
	  	int recordNumber = 0;


	    try
	    {
			for ( int i = 0; i < recordTotal; i++ )
			{
				recordNumber = i;
				// Each record gets its own index, which the player can use to report progress or
				// errors.
				records[i].apply( player, this, i );

				// logRecord is never set here, so this logging branch never runs.
				if (logRecord != null)
				{
					try
					{
						parameters[0] = new java.lang.Integer(i);
						parameters[1] = records[i];
						logRecord.invoke(logListener, parameters);
					}
					catch (Exception ee)
					{
						System.err.print(ee);
						ee.printStackTrace(System.err);
						logRecord = null;
					}
				}
			}
	    }
	    catch( MetafilesException e )
	    {
			// The player is flushed before rethrowing so the partial output still reaches the
			// target graphics.
			player.restoreGraphicsState();
			throw new MetafilesException( "Error playing metafile",
				new MetafilesException("Error rendering record number " + recordNumber, e));
	    }

		// flip the offscreen playback to the destination graphic 
		player.restoreGraphicsState();

		// Collect text data extracted from records and
		// populate the array. Only EmfMetafile has to do that
		if (player.textOperations != null)
		{
			int total =  player.textOperations.size();
			textOutOperations = new TextOutOperation[total];
		
			for (int i = 0; i < total; i++)
			{
				// Text operations are copied only when the player gathered any; otherwise textOutOperations
				// keeps its previous value.
				textOutOperations[i] = (TextOutOperation) player.textOperations.get(i);
			}		
		}
	}
	
	/** Play the metafile to the specified graphics context.
		@param g The playback target graphics context
		@param matrix extra transformation matrix for metafile playback
	*/
	public void playMetafile(java.awt.Graphics2D g, AffineTransform matrix)
		throws MetafilesException
	{
		if (matrix == null)
		{
			playMetafile(g);
		}
		else
		{
			AffineTransform oldMatrix = g.getTransform();

			// apply extra transform into graphics object
			AffineTransform newMatrix =	oldMatrix == null ? 
				new AffineTransform(): (AffineTransform)oldMatrix.clone();

			newMatrix.concatenate(matrix);

			g.setTransform(newMatrix);

			// With a matrix, records are drawn under the caller's transform concatenated with the
			// matrix.
			try
			{
				playMetafile(g);
			}
			finally
			{
				// this line is most important. It returns the old transform into
				// graphics used for playback, also when playback fails.
				g.setTransform(oldMatrix);
			}
		}
	}

	/** creates rendering into RenderedImage
	 * @param renderContext provides transformation from metafile coordinates into
	 * rendering image coordinates 
	 * @return a RenderedImage object that contains metafile image rendered
	 * into BufferedImage with absolute coordinates corresponding to the
     * specified RenderContext. The default implementation moves the upper
     * left corner of the image with the upper left corner of the metafile
	 */
    public RenderedImage createRendering(RenderContext renderContext)
    {
    	// renderShape stays null, so bounds always decides the image size.
    	Shape renderShape = null;
    	Rectangle renderRect;
    	AffineTransform transform = renderContext.getTransform();

    	if (transform == null)
    	{
    		if (renderShape != null)
    			renderRect = renderShape.getBounds();
    		else
				renderRect = bounds.getBounds();
    	}
    	else
    	{
    		if (renderShape == null)
    			renderShape = bounds;

    		renderRect = transform.createTransformedShape(
    			renderShape).getBounds();
    	}

		// create a bitmap image where rendered metafile image is 
		// put into
		BufferedImage bim = new BufferedImage(renderRect.width,
			    renderRect.height, BufferedImage.TYPE_INT_ARGB);
    	Graphics2D g2d = bim.createGraphics();

		// add Aspose specific rendering hints along with the default ones 
		RenderingHints rhints = new RenderingHints( new HashMap()  );

		// the first comes passed rendering hint value
		if (defaultHints != null)
			rhints.add( defaultHints );

		// Rendering hints from rendering context override the
		// previous ones.
		RenderingHints hints = renderContext.getRenderingHints();

		if (hints != null)
			rhints.add(hints);

		g2d.addRenderingHints(rhints);

        OffsetImage pimg = new OffsetImage( bim, renderRect.x,
            renderRect.y , hints);

        try
        {
			if (transform == null)
			{
				transform = AffineTransform.getTranslateInstance(-renderRect.x, -renderRect.y);
			}
			else
			{
				// The bitmap origin is shifted to the top-left of the render bounds, so content at
				// renderRect.x lands at pixel 0.
				transform.preConcatenate(
					AffineTransform.getTranslateInstance(-renderRect.x, -renderRect.y));
			}

			Color backgroundColor = background;

			// that is not strictly true, because fill() actually fills
			// the bounding rectangle of the metafile. The component color
			// replaced with filler pattern could be completely transparent.
			// But we base the filling fact on the whole color value
			// take as overall brush color.
			
			if (backgroundColor != null && backgroundColor.getAlpha() > 0)
			{
				// just fill the image with background filler color
				g2d.setPaint(backgroundColor);
				// The fill covers bounds under the same transform as the records.
				g2d.fill(transform.createTransformedShape(bounds));
			}
			
			playMetafile(g2d, transform);
        }
		catch(MetafilesException e)
		{
			// no usable image when playback fails
			pimg = null;
		}

		return pimg;
    }

    /** Scan through the records and pull out any comments
		@return array of <code>MetafileCommment</code> objects
	*/
	public MetafileComment[] getComments()
	{
		ArrayList commentList = new ArrayList();

		// Comment objects hold the record index rather than a copy of the record.
		for( int i = 0; i < records.length ; i++ )
			if( records[i] instanceof EmfGdiCommentRecord )
				commentList.add( new MetafileComment(this, i) );

		MetafileComment[] comments = new MetafileComment[commentList.size()];

		commentList.toArray( comments );

		return comments;
	}

    /** Build a list of bitmaps encountered during iteration of records */
	void loadEmbeddedBitmaps()
	{
		ArrayList bitmapList = new ArrayList();
		Object record;

		for( int i = 0; i < records.length ; i++ )
		{
			record = records[i];

			// Each bitmap-bearing record type keeps its bitmap in a different field, so each needs
			// its own cast.
			if( record instanceof EmfBrushRecord )
				addEmbeddedBitmap( bitmapList, ((EmfBrushRecord)record).pattern);
			else if( record instanceof MaskBltRecord )
				addEmbeddedBitmap( bitmapList, ((MaskBltRecord)record).bitmap);
			else if( record instanceof BitmapObjectRecord )
				addEmbeddedBitmap( bitmapList, ((BitmapObjectRecord)record).bitmap);
			else if( record instanceof BitBltRecord )
				addEmbeddedBitmap( bitmapList, ((BitBltRecord)record).bitmap);
			else if( record instanceof PaletteImageRecord )
				addEmbeddedBitmap( bitmapList, ((PaletteImageRecord)record).bitmap);
			else if( record instanceof DualBitmapRecord )
				addEmbeddedBitmap( bitmapList, ((DualBitmapRecord)record).bitmap);
			else if( record instanceof EmfBitmapRecord )
				addEmbeddedBitmap( bitmapList, ((EmfBitmapRecord)record).image);
			else if( record instanceof StretchRecord )
				addEmbeddedBitmap( bitmapList, ((StretchRecord)record).bitmap);
		}

		// now convert the array list to an array, only having to allocate
		// enough space for the exact elements
		embeddedBitmaps = new EmbeddedBitmap[bitmapList.size() ];
		bitmapList.toArray( embeddedBitmaps );
	}
}
