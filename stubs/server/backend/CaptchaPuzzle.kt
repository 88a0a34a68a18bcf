// Stands in for the app's backend: the slider (block puzzle) captcha. Draws a background with a
// hole and the matching piece as base64 PNGs and checks the slide the app sends back.
package backend

import com.google.gson.JsonParser
import java.awt.BasicStroke
import java.awt.Color
import java.awt.GradientPaint
import java.awt.RenderingHints
import java.awt.geom.Area
import java.awt.geom.Ellipse2D
import java.awt.geom.Rectangle2D
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.abs

object CaptchaPuzzle {
    const val WIDTH = 310
    const val HEIGHT = 155
    const val PIECE = 48          // piece box (40 px square plus two 7 px knobs)
    const val TOLERANCE = 5

    class Images(val background: String, val piece: String)

    private fun shape(x: Int, y: Int): Area {
        val a = Area(Rectangle2D.Double(x.toDouble(), y + 8.0, 40.0, 40.0))
        a.add(Area(Ellipse2D.Double(x + 13.0, y + 1.0, 14.0, 14.0)))   // top knob
        a.add(Area(Ellipse2D.Double(x + 33.0, y + 21.0, 14.0, 14.0)))  // right knob
        return a
    }

    /** Draws the puzzle for a hole at (x, y) in a 310x155 background. */
    fun draw(x: Int, y: Int, rnd: java.util.Random): Images {
        val bg = BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB)
        val g = bg.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.paint = GradientPaint(0f, 0f, Color(rnd.nextInt(0xffffff)), WIDTH.toFloat(), HEIGHT.toFloat(), Color(rnd.nextInt(0xffffff)))
        g.fillRect(0, 0, WIDTH, HEIGHT)
        repeat(14) {
            g.color = Color(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256), 90 + rnd.nextInt(120))
            val w = 20 + rnd.nextInt(70); val h = 20 + rnd.nextInt(70)
            if (rnd.nextBoolean()) g.fillOval(rnd.nextInt(WIDTH) - 20, rnd.nextInt(HEIGHT) - 20, w, h)
            else g.fillRect(rnd.nextInt(WIDTH) - 20, rnd.nextInt(HEIGHT) - 20, w, h)
        }
        g.dispose()

        // The piece: the background cut out along the shape, on a transparent strip as tall as the background.
        val hole = shape(x, y)
        val piece = BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB)
        val pg = piece.createGraphics()
        pg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        pg.clip = shape(0, y)
        pg.drawImage(bg, -x, 0, null)
        pg.clip = null
        pg.color = Color(255, 255, 255, 220); pg.stroke = BasicStroke(2f); pg.draw(shape(0, y))
        pg.dispose()

        // The hole left in the background.
        val hg = bg.createGraphics()
        hg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        hg.color = Color(0, 0, 0, 140); hg.fill(hole)
        hg.color = Color(255, 255, 255, 200); hg.stroke = BasicStroke(1.5f); hg.draw(hole)
        hg.dispose()
        return Images(png(bg), png(piece))
    }

    private fun png(img: BufferedImage): String {
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /**
     * Reads the slide the app sends as pointJson: {"x":..,"y":..} either AES/ECB/PKCS5-encrypted
     * with the captcha's secretKey and base64-encoded, or as plain JSON. Null when unreadable.
     */
    fun slideX(pointJson: String, secretKey: String): Double? {
        val text = runCatching {
            val c = Cipher.getInstance("AES/ECB/PKCS5Padding")
            c.init(Cipher.DECRYPT_MODE, SecretKeySpec(secretKey.toByteArray(), "AES"))
            String(c.doFinal(Base64.getDecoder().decode(pointJson)))
        }.getOrElse { pointJson }
        return runCatching { JsonParser.parseString(text).asJsonObject.get("x").asDouble }.getOrNull()
    }

    fun matches(c: Captcha, pointJson: String) = slideX(pointJson, c.secretKey)?.let { abs(it - c.x) <= TOLERANCE } == true
}
