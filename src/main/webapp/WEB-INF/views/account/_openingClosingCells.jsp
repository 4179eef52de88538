<c:forEach var="amount" items="${[openingClosingBO.openingAmount, openingClosingBO.debitAmount, openingClosingBO.creditAmount, openingClosingBO.closingAmount]}">
		<td align="right"><fmt:formatNumber value="${amount}" pattern="0.00" /></td></c:forEach>
