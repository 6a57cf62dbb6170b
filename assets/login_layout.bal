{"variant": {"width": 320, "height": 480},
"views": [
 {"name": "pnleplain", "type": "Panel", "left": 48, "top": 24, "width": 224, "height": 259, "color": "#FFF5F5F5"},
 {"name": "instaimg", "type": "Panel", "left": 200, "top": 76, "width": 56, "height": 56, "color": "#FFE1306C"},
 {"name": "lblexplain", "type": "Label", "left": 61, "top": 140, "width": 198, "height": 93, "textSize": 14, "textColor": "#FF262626",
  "text": "Sign in to your Instagram account to download posts, stories and profile pictures."},
 {"name": "lbltavajoh", "type": "Label", "left": 61, "top": 233, "width": 198, "height": 64, "textSize": 12, "textColor": "#FFED4956",
  "text": "Note: you sign in on Instagram's own page."},
 {"name": "loginbtn", "type": "Button", "left": 105, "top": 315, "width": 110, "height": 44, "text": "Log in"},
 {"name": "lblmaybelater", "type": "Label", "left": 100, "top": 375, "width": 120, "height": 30, "textSize": 14, "textColor": "#FF8E8E8E", "text": "Maybe later"},
 {"name": "pnlnative", "type": "Panel", "left": 0, "top": 405, "width": 320, "height": 75, "visible": false},
 {"name": "pnlad", "type": "Panel", "left": 0, "top": 420, "width": 320, "height": 50},
 {"name": "imgpersonalads", "type": "ImageView", "left": 0, "top": 420, "width": 320, "height": 50, "visible": false}
]}
